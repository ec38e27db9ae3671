// Stand-in for the game engine's TMXTiledMap: map size, layers and tile properties (no renderer).
package org.andengine.d.b;

import java.util.List;
import java.util.Map;

/** A loaded TMX map. */
public class TMXTiledMap {
    private final int columns, rows;
    private final List<TMXLayer> layers;
    private final Map<Integer, i<g>> properties;

    TMXTiledMap(int columns, int rows, List<TMXLayer> layers, Map<Integer, i<g>> properties) {
        this.columns = columns;
        this.rows = rows;
        this.layers = layers;
        this.properties = properties;
    }

    public int getTileColumns() { return columns; }
    public int getTileRows() { return rows; }
    public List<TMXLayer> getLayers() { return layers; }

    public TMXLayer getLayer(String name) {
        for (TMXLayer l : layers) if (l.getName().equals(name)) return l;
        return null;
    }

    /** The properties of a global tile id, in file order (empty when none). */
    public i<g> getTileProperties(int gid) {
        i<g> p = properties.get(gid);
        // Never null here; AndEngine's getTMXTilePropertiesByGlobalTileID gives null for a tile
        // without properties.
        return p != null ? p : new i<>();
    }
}
