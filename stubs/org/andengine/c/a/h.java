// Stand-in for the game engine's entity modifier base: a timed change of an entity, run by the entity's update.
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.g.g.g;

/** A modifier lasting duration seconds. Subclasses set the value for a fraction of the time. */
public abstract class h implements g<b_2> {
    /** Listener: b = started, a = finished. */
    public interface a_2 {
        void b(g<b_2> modifier, b_2 item);
        void a(g<b_2> modifier, b_2 item);
    }

    private final float duration;
    private final a_2 listener;
    private float elapsed;
    private boolean started, finished;

    public h(float duration) { this(duration, null); }

    public h(float duration, a_2 listener) {
        this.duration = duration;
        this.listener = listener;
    }

    /** Sets the item's value at the given fraction (0..1, exactly 1 at the end) of the duration. */
    protected abstract void apply(b_2 item, float fraction);

    /** from..to at the fraction; exactly to at the end. */
    protected static float value(float from, float to, float fraction) {
        return fraction >= 1 ? to : from + (to - from) * fraction;
    }

    /** Advances by up to seconds; returns the seconds used. */
    public float onUpdate(float seconds, b_2 item) {
        if (finished) return 0;
        if (!started) {
            started = true;
            if (listener != null) listener.b(this, item);
        }
        float left = duration - elapsed, used = Math.min(seconds, left);
        finished = seconds >= left - 1e-4f; // frame times summed in float fall short by a hair
        elapsed = finished ? duration : elapsed + used;
        apply(item, finished ? 1 : elapsed / duration);
        if (finished && listener != null) listener.a(this, item);
        return used;
    }

    public boolean isFinished() { return finished; }

    public void reset() {
        elapsed = 0;
        started = finished = false;
    }

    public float getDuration() { return duration; }
}
