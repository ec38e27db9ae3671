// Stand-in for the game engine's Sprite: no renderer; a sized entity and touch area showing a texture region.
package org.andengine.c.e;

/** A sprite; its size defaults to the region's. */
public class e extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    private final org.andengine.opengl.c.c.c region;
    private boolean flipped;

    public e(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        this(x, y, region.b(), region.c(), region, vbom);
    }

    public e(float x, float y, float w, float h, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h);
        this.region = region;
    }

    /** Pre-draw hook; no renderer calls it. */
    protected void b(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) { }

    public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) { return false; }

    public boolean contains(float sx, float sy) {
        // Rotation is ignored here, unlike AndEngine's contains, which tests the rotated shape.
        return Math.abs(sx - getSceneX()) <= K() * getScaleX() / 2 && Math.abs(sy - getSceneY()) <= M() * P() / 2;
    }

    public void i(boolean flippedHorizontal) { flipped = flippedHorizontal; }
    public boolean aC() { return flipped; }
    public org.andengine.opengl.c.c.c getRegion() { return region; }
}
