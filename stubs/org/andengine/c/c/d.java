// Stand-in for the game engine's touch area interface (no input device; the scene dispatches to it).
package org.andengine.c.c;

/** Something a scene can give touches to. */
public interface d {
    /** Called with the touch point relative to the area's lower-left corner; true = handled. */
    boolean a(org.andengine.e.b.a_2 event, float localX, float localY);

    boolean contains(float sceneX, float sceneY);
}
