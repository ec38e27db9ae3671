// Stand-in for the game engine's TextOptions: only keeps the horizontal alignment.
package org.andengine.c.f;

/** Text options. */
public class c {
    private final org.andengine.g.a.a.a_2 align;

    public c(org.andengine.g.a.a.a_2 align) { this.align = align; }
}
