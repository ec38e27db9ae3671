// Stand-in for the game engine's Scene: a size-less entity with touch areas, a child scene and posted runnables; no renderer.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;
import org.andengine.c.b_2;

/** A scene. Touch events arrive in scene coordinates. */
public class e extends org.andengine.c.a_2 {
    private final List<d> areas = new ArrayList<>();
    private final List<Runnable> runnables = new ArrayList<>();
    private e child;
    private boolean modalTouch, binding, background = true;
    private d bound;
    private OnSceneTouchListener listener;

    /** Sees every touch of the scene before its touch areas; returning true keeps it from them. */
    public interface OnSceneTouchListener {
        boolean onSceneTouchEvent(e scene, org.andengine.e.b.a_2 event);
    }

    public void setOnSceneTouchListener(OnSceneTouchListener listener) { this.listener = listener; }

    public e() { }

    public void a(d area) { areas.add(area); }
    public List<d> getTouchAreas() { return areas; }

    /**
     * Scene touch: a child scene modal for touch takes it; else the scene touch listener, then the
     * touch areas, last registered first. With binding on, MOVE/UP/CANCEL go to the area that took the DOWN.
     */
    public boolean a(org.andengine.e.b.a_2 event) {
        // A non-modal child scene never gets the touch here; in AndEngine it is offered the touch
        // first, and the parent goes on only if the child leaves it unhandled.
        if (child != null && modalTouch) return child.a(event);
        // AndEngine asks the scene touch listener last, as a fallback when no touch area took the
        // touch; here it comes first and can keep touches from the areas.
        if (listener != null && listener.onSceneTouchEvent(this, event)) return true;
        float x = event.b(), y = event.c();
        if (binding && bound != null && !event.f()) {
            d area = bound;
            if (event.g() || event.i()) bound = null;
            return touch(area, event, x, y);
        }
        List<d> copy = new ArrayList<>(areas);
        for (int n = copy.size() - 1; n >= 0; n--) {
            d area = copy.get(n);
            if (!area.contains(x, y) || !shown(area)) continue;
            if (touch(area, event, x, y)) {
                if (binding && event.f()) bound = area;
                return true;
            }
        }
        return false;
    }

    private static boolean touch(d area, org.andengine.e.b.a_2 event, float x, float y) {
        b_2 en = (b_2) area;
        return area.a(event, x - (en.getSceneX() - en.K() * en.getScaleX() / 2), y - (en.getSceneY() - en.M() * en.P() / 2));
    }

    private static boolean shown(d area) {
        for (b_2 en = (b_2) area; en != null; en = en.getParent()) if (!en.isVisible()) return false;
        return true;
    }

    /** Touch-area binding on action down. */
    public void b(boolean binding) {
        this.binding = binding;
        if (!binding) bound = null;
    }

    /** Sets the child scene (only modalTouch changes behaviour here). */
    public void a(e scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        child = scene;
        this.modalTouch = modalTouch;
    }

    public void q() { child = null; }
    public e getChildScene() { return child; }
    public void a(boolean backgroundEnabled) { background = backgroundEnabled; }
    /** Runs the runnable at the start of this scene's next update. */
    public void a(Runnable r) { runnables.add(r); }

    @Override
    public void onUpdate(float seconds) {
        List<Runnable> now = new ArrayList<>(runnables);
        runnables.clear();
        for (Runnable r : now) r.run();
        super.onUpdate(seconds);
        if (child != null) child.onUpdate(seconds);
    }
}
