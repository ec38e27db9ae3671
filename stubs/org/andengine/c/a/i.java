// Stand-in for the game engine's Loop modifier: repeats a modifier forever.
package org.andengine.c.a;

import org.andengine.c.b_2;

/** Endless loop of one modifier. */
public class i extends h {
    private final h mod;

    public i(h mod) {
        super(Float.POSITIVE_INFINITY);
        this.mod = mod;
    }

    @Override
    protected void apply(b_2 item, float fraction) { }

    @Override
    public float onUpdate(float seconds, b_2 item) {
        float used = 0;
        while (used < seconds) {
            float u = mod.onUpdate(seconds - used, item);
            used += u;
            if (mod.isFinished()) mod.reset();
            if (u <= 0) break;
        }
        return seconds;
    }

    @Override
    public boolean isFinished() { return false; }

    @Override
    public void reset() { mod.reset(); }
}
