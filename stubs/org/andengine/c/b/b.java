// Stand-in for the game engine's Rectangle: a sized entity and touch area that keeps its colour; no renderer.
package org.andengine.c.b;

/** A rectangle (x, y = centre). */
public class b extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    private org.andengine.g.a.c.a_2 color = org.andengine.g.a.c.a_2.WHITE;

    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height);
    }

    public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) { return false; }

    public boolean contains(float sx, float sy) {
        // Rotation is ignored here, unlike AndEngine's contains, which tests the rotated shape.
        return Math.abs(sx - getSceneX()) <= K() * getScaleX() / 2 && Math.abs(sy - getSceneY()) <= M() * P() / 2;
    }

    @Override
    public void a(org.andengine.g.a.c.a_2 color) { this.color = color; }
}
