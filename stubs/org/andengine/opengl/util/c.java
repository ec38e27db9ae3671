// Stand-in for the game engine's GLState: no GPU; keeps the dither flag.
package org.andengine.opengl.util;

/** GL state. */
public class c {
    /**
     * Only a field here; the engine sets GL dithering itself.
     */
    private boolean dither;

    /** Enables dithering. */
    public void d() { dither = true; }
}
