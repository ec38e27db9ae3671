// Stand-in for the game engine's update handler interface.
package org.andengine.b.b;

/** Runs once per update of whatever it is registered with. */
public interface c {
    void a_(float seconds);

    void a_();
}
