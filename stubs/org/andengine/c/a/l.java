// Stand-in for the game engine's MoveY modifier: moves an entity's y from one value to another.
package org.andengine.c.a;

import org.andengine.c.b_2;

/** Moves y; ends exactly at toY. */
public class l extends h {
    private final float from, to;

    public l(float duration, float fromY, float toY) { this(duration, fromY, toY, null); }

    public l(float duration, float fromY, float toY, h.a_2 listener) {
        super(duration, listener);
        from = fromY;
        to = toY;
    }

    @Override
    protected void apply(b_2 item, float fraction) { item.d(value(from, to, fraction)); }
}
