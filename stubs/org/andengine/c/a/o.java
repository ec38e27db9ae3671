// Stand-in for the game engine's Scale modifier: scales an entity (both axes) from one value to another.
package org.andengine.c.a;

import org.andengine.c.b_2;

/** Scales; ends exactly at to. */
public class o extends h {
    private final float from, to;

    public o(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(b_2 item, float fraction) { item.i(value(from, to, fraction)); }
}
