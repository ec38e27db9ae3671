// Stand-in for the game engine's Font: no renderer; checks the TTF asset exists and keeps its size.
package org.andengine.opengl.font;

import android.content.Context;
import java.io.IOException;
import java.io.UncheckedIOException;

/** A font read from an asset. */
public class Font {
    private final String path;
    private final float size;

    private Font(String path, float size) {
        this.path = path;
        this.size = size;
    }

    /** @throws UncheckedIOException when the asset does not open */
    public static Font load(Context ctx, String assetPath, float size) {
        try {
            ctx.getAssets().open(assetPath).close();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return new Font(assetPath, size);
    }

    public float getSize() { return size; }
}
