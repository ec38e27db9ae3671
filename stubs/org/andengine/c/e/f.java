// Stand-in for the game engine's TiledSprite: no renderer; a sprite that shows one tile of its region.
package org.andengine.c.e;

/** A sprite with a current tile index. */
public class f extends e {
    private int tile;

    public f(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    public f(float x, float y, float w, float h, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h, region, vbom);
    }

    public void n(int tile) { this.tile = tile; }
    public int aI() { return tile; }
    public int aJ() { return getRegion().getTileCount(); }
}
