// Stand-in for the game engine's Entity: position, size, scale, children, update handlers and modifiers; no renderer.
package org.andengine.c;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Base entity. A size-less entity (a layer) adds its own position to its children's; a sized one
 * measures them from its lower-left corner.
 */
public class a_2 implements b_2 {
    private float x, y, scale = 1, alpha = 1, rotation, anchorX = 0.5f, anchorY = 0.5f;
    private final float width, height;
    private boolean visible = true;
    private int tag, zIndex;
    private b_2 parent;
    private final List<b_2> children = new ArrayList<>();
    private final List<org.andengine.b.b.c> handlers = new ArrayList<>();
    private final List<org.andengine.c.a.h> modifiers = new ArrayList<>();

    public a_2() {
        this(0, 0);
    }

    public a_2(float x, float y) {
        this(x, y, 0, 0);
    }

    /** A sized entity (sprites, shapes). */
    protected a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float I() { return x; }
    public float J() { return y; }
    public float K() { return width; }
    public float M() { return height; }
    public float P() { return scale; }
    public void c(float x) { this.x = x; }
    public void d(float y) { this.y = y; }
    public void b(float x, float y) { this.x = x; this.y = y; }

    /** Attaches a child (taking it from its old parent, if any). */
    public void c(b_2 child) {
        // A child that already has a parent is moved here; AndEngine's attachChild throws
        // IllegalStateException instead.
        if (child.getParent() != null) child.getParent().d(child);
        children.add(child);
        child.setParent(this);
    }

    public boolean d(b_2 child) {
        if (!children.remove(child)) return false;
        child.setParent(null);
        return true;
    }

    public boolean S() { return parent != null && parent.d(this); }

    public b_2 k(int tag) {
        for (b_2 child : children) if (child.getTag() == tag) return child;
        return null;
    }

    public void h(int tag) { this.tag = tag; }
    public void i(int zIndex) { this.zIndex = zIndex; }
    public void U() { children.sort(Comparator.comparingInt(b_2::getZIndex)); }
    public void d(boolean visible) { this.visible = visible; }
    public void i(float scale) { this.scale = scale; }
    public void i(float anchorX, float anchorY) { this.anchorX = anchorX; this.anchorY = anchorY; }
    public void j(float rotation) { this.rotation = rotation; }
    public void k(float alpha) { this.alpha = alpha; }
    /** No renderer: an entity's colour is not kept (shapes that report it override this). */
    public void a(org.andengine.g.a.c.a_2 color) { }
    public void a(org.andengine.b.b.c handler) { handlers.add(handler); }
    public void V() { handlers.clear(); }
    public void a(org.andengine.c.a.h modifier) { modifiers.add(modifier); }

    /** Axis-aligned boxes in scene coordinates (scaled size); touching counts. */
    public boolean a(b_2 o) {
        float w1 = K() * scale / 2, h1 = M() * scale / 2, w2 = o.K() * o.getScaleX() / 2, h2 = o.M() * o.P() / 2;
        return Math.abs(getSceneX() - o.getSceneX()) <= w1 + w2 && Math.abs(getSceneY() - o.getSceneY()) <= h1 + h2;
    }

    /** True when the entity's box lies entirely outside the camera's view. */
    public boolean a(org.andengine.b.a.b camera) {
        float w = K() * scale / 2, h = M() * scale / 2, sx = getSceneX(), sy = getSceneY();
        return sx + w < camera.getXMin() || sx - w > camera.getXMax() || sy + h < camera.getYMin() || sy - h > camera.getYMax();
    }

    public b_2 getParent() { return parent; }
    public void setParent(b_2 parent) { this.parent = parent; }
    public List<b_2> getChildren() { return children; }
    public int getTag() { return tag; }
    public int getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public float getScaleX() { return scale; }

    public float getSceneX() {
        // The parent's scale and rotation do not transform x here, as they would in AndEngine;
        // only the parent's scaled half-width is subtracted.
        return parent == null ? x : parent.getSceneX() - parent.K() * parent.getScaleX() / 2 + x;
    }

    public float getSceneY() {
        return parent == null ? y : parent.getSceneY() - parent.M() * parent.P() / 2 + y;
    }

    /** Runs update handlers, modifiers, onManagedUpdate, then children, each over a copy of its list. */
    public void onUpdate(float seconds) {
        // In AndEngine, modifiers, handlers and children run inside Entity.onManagedUpdate,
        // modifiers first, so an override must call super; here they run around an empty hook,
        // handlers first.
        for (org.andengine.b.b.c h : new ArrayList<>(handlers)) if (handlers.contains(h)) h.a_(seconds);
        for (org.andengine.c.a.h m : new ArrayList<>(modifiers)) {
            if (!modifiers.contains(m)) continue;
            m.onUpdate(seconds, this);
            if (m.isFinished()) modifiers.remove(m);
        }
        onManagedUpdate(seconds);
        for (b_2 child : new ArrayList<>(children)) if (child.getParent() == this) child.onUpdate(seconds);
    }

    /** Per-frame hook for subclasses. */
    protected void onManagedUpdate(float seconds) { }
}
