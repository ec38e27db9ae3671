// Stand-in for the game engine's TiledTextureRegion: a PNG asset cut into columns x rows tiles; no GPU texture.
package org.andengine.opengl.c.c;

import android.content.Context;

/** A tiled region: b()/c() are one tile's size. */
public class b extends c {
    private final int tiles;

    private b(float tileWidth, float tileHeight, int tiles) {
        super(tileWidth, tileHeight);
        this.tiles = tiles;
    }

    public static b load(Context ctx, String assetPath, int columns, int rows) {
        int[] size = pngSize(ctx, assetPath);
        return new b((float) size[0] / columns, (float) size[1] / rows, columns * rows);
    }

    @Override
    public int getTileCount() { return tiles; }
}
