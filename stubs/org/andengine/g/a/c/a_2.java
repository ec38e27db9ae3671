// Stand-in for the game engine's Color: an RGBA value (no renderer uses it).
package org.andengine.g.a.c;

/** A colour, components 0..1. */
public class a_2 {
    public static final a_2 b_3 = new a_2(0, 0, 0, 1);
    public static final a_2 WHITE = new a_2(1, 1, 1, 1);
    private final float r, g, b, a;

    public a_2(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
