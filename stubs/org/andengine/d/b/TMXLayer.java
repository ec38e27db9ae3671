// Stand-in for the game engine's TMXLayer: a named grid of tiles (no renderer).
package org.andengine.d.b;

/** A tile layer. */
public class TMXLayer {
    private final String name;
    private final d[][] tiles;

    TMXLayer(String name, d[][] tiles) {
        this.name = name;
        this.tiles = tiles;
    }

    public String getName() { return name; }

    /** The tile at (column, row), or null where the map has gid 0. */
    public d getTile(int column, int row) { return tiles[row][column]; }
}
