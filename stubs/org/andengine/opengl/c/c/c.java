// Stand-in for the game engine's TextureRegion: no GPU texture; the size of a PNG asset read from its header.
package org.andengine.opengl.c.c;

import android.content.Context;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** A texture region: width b(), height c(). */
public class c {
    private final float width, height;

    c(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** @throws UncheckedIOException when the asset does not open or is not a PNG */
    public static c load(Context ctx, String assetPath) {
        // The size comes from the PNG header alone and no image is decoded, unlike the engine,
        // which loads the picture into a GPU texture.
        int[] size = pngSize(ctx, assetPath);
        return new c(size[0], size[1]);
    }

    /** Width and height from the PNG's IHDR chunk. */
    static int[] pngSize(Context ctx, String assetPath) {
        try (InputStream in = ctx.getAssets().open(assetPath)) {
            DataInputStream data = new DataInputStream(in);
            byte[] head = new byte[16];
            data.readFully(head);
            if (head[1] != 'P' || head[12] != 'I' || head[15] != 'R') throw new IOException("not a PNG: " + assetPath);
            return new int[] { data.readInt(), data.readInt() };
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public float b() { return width; }
    public float c() { return height; }
    public int getTileCount() { return 1; }
}
