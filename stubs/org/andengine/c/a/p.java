// Stand-in for the game engine's Sequence modifier: runs modifiers one after another.
package org.andengine.c.a;

import org.andengine.c.b_2;

/** A sequence of modifiers; time left over by one goes to the next. */
public class p extends h {
    private final h[] mods;
    private int current;

    public p(h... mods) {
        super(total(mods));
        this.mods = mods;
    }

    private static float total(h[] mods) {
        float t = 0;
        for (h m : mods) t += m.getDuration();
        return t;
    }

    @Override
    protected void apply(b_2 item, float fraction) { }

    @Override
    public float onUpdate(float seconds, b_2 item) {
        float used = 0;
        while (current < mods.length) {
            used += mods[current].onUpdate(seconds - used, item);
            if (!mods[current].isFinished()) break;
            current++;
        }
        return used;
    }

    @Override
    public boolean isFinished() { return current >= mods.length; }

    @Override
    public void reset() {
        current = 0;
        for (h m : mods) m.reset();
    }
}
