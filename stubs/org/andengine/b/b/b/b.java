// Stand-in for the game engine's TimerHandler: an update handler that calls back after a number of seconds.
package org.andengine.b.b.b;

/** One-shot timers fire once and stay inert; auto-reset timers fire every interval (several times in a long update). */
public class b implements org.andengine.b.b.c {
    private final float seconds;
    private final a_2 callback;
    private final boolean autoReset;
    private boolean triggered;
    private float elapsed;

    public b(float seconds, a_2 callback) { this(seconds, false, callback); }

    public b(float seconds, boolean autoReset, a_2 callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    public void a_(float s) {
        elapsed += s;
        // 1e-4 s slack: frame times summed in float fall short by a hair.
        while ((autoReset || !triggered) && elapsed >= seconds - 1e-4f) {
            elapsed -= seconds;
            triggered = true;
            callback.a(this);
            if (seconds <= 0) break;
        }
    }

    public void a_() {
        elapsed = 0;
        triggered = false;
    }

}
