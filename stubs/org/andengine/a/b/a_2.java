// Stand-in for the game engine's Music (used for sounds too): no sound device; it only keeps its state.
package org.andengine.a.b;

/** A sound or music track. */
public class a_2 {
    private final String assetName;
    /**
     * Only flags and counts are kept and no audio plays, unlike AndEngine's Music, which drives an
     * Android MediaPlayer.
     */
    private boolean playing;
    private int plays, position;

    public a_2(String assetName) { this.assetName = assetName; }

    /** Play: counts the play. */
    public void d() {
        playing = true;
        plays++;
    }

    /** Pause. */
    public void e() { playing = false; }
    /** Resume. */
    public void f() { playing = true; }
    public boolean j() { return playing; }
    /** Seek to ms. */
    public void a(int ms) { position = ms; }
    public int getPlayCount() { return plays; }
    public int getPosition() { return position; }
}
