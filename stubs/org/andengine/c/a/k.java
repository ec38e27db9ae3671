// Stand-in for the game engine's MoveX modifier: moves an entity's x from one value to another.
package org.andengine.c.a;

import org.andengine.c.b_2;

/** Moves x; ends exactly at toX. */
public class k extends h {
    private final float from, to;
    private final org.andengine.g.g.a.d ease;

    public k(float duration, float fromX, float toX) { this(duration, fromX, toX, null, org.andengine.g.g.a.d.a()); }

    public k(float duration, float fromX, float toX, org.andengine.g.g.a.d ease) { this(duration, fromX, toX, null, ease); }

    public k(float duration, float fromX, float toX, h.a_2 listener) { this(duration, fromX, toX, listener, org.andengine.g.g.a.d.a()); }

    public k(float duration, float fromX, float toX, h.a_2 listener, org.andengine.g.g.a.d ease) {
        super(duration, listener);
        from = fromX;
        to = toX;
        this.ease = ease;
    }

    @Override
    protected void apply(b_2 item, float fraction) {
        item.c(value(from, to, fraction >= 1 ? 1 : ease.getPercentage(fraction, 1)));
    }
}
