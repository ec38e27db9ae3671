// Stand-in for the game engine's modifier interface.
package org.andengine.g.g;

/** A modifier of items of type T. */
public interface g<T> {
    boolean isFinished();
}
