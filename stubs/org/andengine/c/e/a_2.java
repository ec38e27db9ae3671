// Stand-in for the game engine's AnimatedSprite: no renderer; steps through tiles by frame durations each update.
package org.andengine.c.e;

/** A tiled sprite that animates: frame k shows tile k. */
public class a_2 extends f {
    /** Animation listener. Loop counts: -1 = loops forever, 0 = plays once. */
    public interface a_3 {
        void a(a_2 sprite, int loops);
        void b(a_2 sprite, int oldFrame, int newFrame);
        void a(a_2 sprite, int remaining, int initial);
        void a(a_2 sprite);
    }

    private long[] durations;
    private boolean loop, running;
    private a_3 listener;
    private int frame;
    private float elapsedMs;

    public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    public a_2(float x, float y, float w, float h, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h, region, vbom);
    }

    /** Loops forever. */
    public void a(long[] frameDurationsMs) { a(frameDurationsMs, true, null); }

    public void a(long[] frameDurationsMs, boolean loop, a_3 listener) {
        durations = frameDurationsMs;
        this.loop = loop;
        this.listener = listener;
        running = true;
        frame = 0;
        elapsedMs = 0;
        n(0);
        if (listener != null) {
            listener.a(this, loop ? -1 : 0);
            listener.b(this, -1, 0);
        }
    }

    public void aA() { running = false; }

    public void m(int tile) {
        running = false;
        n(tile);
    }


    /** Animates, then does the usual entity update (so subclasses need not call super in onManagedUpdate). */
    @Override
    public void onUpdate(float seconds) {
        if (running) {
            elapsedMs += seconds * 1000;
            // The guard ends a pass over an all-zero looping animation.
            for (int guard = 0; running && elapsedMs >= durations[frame] && guard <= durations.length; guard++) {
                elapsedMs -= durations[frame];
                a_3 l = listener;
                int old = frame;
                if (old + 1 < durations.length) {
                    frame = old + 1;
                    n(frame);
                    if (l != null) l.b(this, old, frame);
                } else if (loop) {
                    if (l != null) l.a(this, -1, -1);
                    if (!running || listener != l) continue;
                    frame = 0;
                    n(0);
                    if (l != null) l.b(this, old, 0);
                } else {
                    running = false;
                    if (l != null) {
                        l.a(this, 0, 0);
                        l.a(this);
                    }
                }
            }
        }
        super.onUpdate(seconds);
    }
}
