// Stand-in for the game engine's Camera: a view rectangle in scene coordinates with an optional HUD scene; no renderer.
package org.andengine.b.a;

/** A camera: (xMin, yMin) is the lower-left corner of its view. */
public class b {
    private float xMin, yMin;
    private final float width, height;
    private org.andengine.c.c.e hud;

    public b(float xMin, float yMin, float width, float height) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.width = width;
        this.height = height;
    }

    public float n() { return xMin + width / 2; }
    public float o() { return yMin + height / 2; }
    /** The HUD scene (null until set); its coordinates are relative to the view's lower-left corner. */
    public org.andengine.c.c.e p() { return hud; }
    public void setHUD(org.andengine.c.c.e hud) { this.hud = hud; }

    public void setCenter(float x, float y) {
        xMin = x - width / 2;
        yMin = y - height / 2;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getXMin() { return xMin; }
    public float getYMin() { return yMin; }
    public float getXMax() { return xMin + width; }
    public float getYMax() { return yMin + height; }
    /**
     * Empty here. AndEngine's Camera updates its HUD and its chase entity in onUpdate; this stub
     * leaves those to the engine and the subclass.
     */
    public void onUpdate(float seconds) { }
}
