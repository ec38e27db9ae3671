// Stand-in for the game engine's HorizontalAlign.
package org.andengine.g.a.a;

/** Horizontal alignment. */
public enum a_2 { LEFT, CENTER, RIGHT }
