// Stand-in for the game engine's ButtonSprite: no renderer; shows tile 1 while pressed and tile 0 when released.
package org.andengine.c.e;

/** A button: a tiled sprite that handles every touch it gets. */
public class c extends f {
    public c(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
        if (aJ() > 1) {
            if (event.f()) n(1);
            else if (event.g() || event.i() || event.j()) n(0);
        }
        // No click listener or disabled tile here, unlike AndEngine's ButtonSprite.
        return true;
    }
}
