// Stand-in for the game engine's BoundCamera: a camera that chases an entity and stays inside bounds.
package org.andengine.b.a;

/** A camera that follows an entity, clamped to its bounds when they are enabled. */
public class a_2 extends b {
    private float bxMin, byMin, bxMax, byMax;
    private boolean boundsEnabled;
    private org.andengine.c.b_2 chase;

    public a_2(float xMin, float yMin, float width, float height) {
        super(xMin, yMin, width, height);
    }

    public void setBounds(float xMin, float yMin, float xMax, float yMax) {
        bxMin = xMin;
        byMin = yMin;
        bxMax = xMax;
        byMax = yMax;
    }

    public void setBoundsEnabled(boolean enabled) { boundsEnabled = enabled; }
    public void setChaseEntity(org.andengine.c.b_2 entity) { chase = entity; }

    @Override
    public void onUpdate(float seconds) {
        if (chase != null) setCenter(chase.getSceneX(), chase.getSceneY());
        // Clamping happens only here, once per update. AndEngine's BoundCamera also clamps inside
        // setCenter, so a direct setCenter stays unclamped in this stub until the next update.
        if (boundsEnabled) {
            setCenter(clamp(n(), bxMin + getWidth() / 2, bxMax - getWidth() / 2),
                    clamp(o(), byMin + getHeight() / 2, byMax - getHeight() / 2));
        }
    }

    /** Bounds narrower than the view centre it on them. */
    private static float clamp(float v, float lo, float hi) {
        return lo > hi ? (lo + hi) / 2 : Math.max(lo, Math.min(hi, v));
    }
}
