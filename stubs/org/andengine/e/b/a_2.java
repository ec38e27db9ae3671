// Stand-in for the game engine's TouchEvent: an action (MotionEvent codes) at a point.
package org.andengine.e.b;

/** A touch: action code and x, y (y up). */
public class a_2 {
    private final int action;
    private final float x, y;

    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int e() { return action; }
    public boolean f() { return action == 0; }
    public boolean g() { return action == 1; }
    public boolean h() { return action == 2; }
    public boolean i() { return action == 3; }
    public boolean j() { return action == 4; }
    public float b() { return x; }
    public float c() { return y; }
}
