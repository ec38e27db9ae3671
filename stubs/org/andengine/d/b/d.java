// Stand-in for the game engine's TMXTile: a placed tile with its tileset properties.
package org.andengine.d.b;

/** A tile of a TMX layer. */
public class d {
    private final i<g> properties;

    d(i<g> properties) {
        this.properties = properties;
    }

    /** The tile's properties in file order (empty when it has none). */
    public i<g> e() { return properties; }
}
