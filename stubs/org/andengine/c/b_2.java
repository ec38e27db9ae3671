// Stand-in for the game engine's entity interface: what every entity offers (no renderer).
package org.andengine.c;

/** An entity: y-up, position = centre, measured from the parent's lower-left corner. */
public interface b_2 {
    float I();
    float J();
    float K();
    float M();
    float P();
    void c(float x);
    void d(float y);
    void b(float x, float y);
    void c(b_2 child);
    boolean d(b_2 child);
    boolean S();
    b_2 k(int tag);
    void h(int tag);
    void i(int zIndex);
    void U();
    void d(boolean visible);
    void i(float scale);
    void i(float anchorX, float anchorY);
    void j(float rotation);
    void k(float alpha);
    void a(org.andengine.g.a.c.a_2 color);
    void a(org.andengine.b.b.c handler);
    void V();
    void a(org.andengine.c.a.h modifier);
    boolean a(b_2 other);
    boolean a(org.andengine.b.a.b camera);

    b_2 getParent();
    void setParent(b_2 parent);
    java.util.List<b_2> getChildren();
    int getTag();
    int getZIndex();
    boolean isVisible();
    float getScaleX();
    float getSceneX();
    float getSceneY();
    void onUpdate(float seconds);
}
