// Stand-in for the game engine's timer callback interface.
package org.andengine.b.b.b;

/** Called when a timer fires. */
public interface a_2 {
    void a(b timer);
}
