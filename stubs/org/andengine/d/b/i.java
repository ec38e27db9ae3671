// Stand-in for the game engine's TMX property list.
package org.andengine.d.b;

import java.util.ArrayList;

/** A list of TMX properties. */
public class i<T> extends ArrayList<T> {
}
