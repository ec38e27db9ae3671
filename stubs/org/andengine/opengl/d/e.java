// Stand-in for the game engine's VertexBufferObjectManager: no GPU, nothing to manage.
package org.andengine.opengl.d;

/** Passed along to entities; holds nothing. */
public class e {
    public e() { }
}
