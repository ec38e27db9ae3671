// Stand-in for the game engine's linear ease function.
package org.andengine.g.g.a;

/** Linear easing. */
public class d {
    private static final d INSTANCE = new d();

    private d() { }

    public static d a() { return INSTANCE; }

    public float getPercentage(float elapsed, float duration) {
        return duration <= 0 ? 1 : elapsed / duration;
    }
}
