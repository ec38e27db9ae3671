// Stand-in for the game engine's TMXTile: a placed tile with its tileset properties.
package org.andengine.d.b;

/** A tile of a TMX layer (y up: row 0 is the top row of the map). */
public class d {
    private final int gid, column, row;
    private final float centerX, centerY;
    private final i<g> properties;

    d(int gid, int column, int row, float centerX, float centerY, i<g> properties) {
        this.gid = gid;
        this.column = column;
        this.row = row;
        this.centerX = centerX;
        this.centerY = centerY;
        this.properties = properties;
    }

    /** The tile's properties in file order (empty when it has none). */
    public i<g> e() { return properties; }
    public int getGlobalTileID() { return gid; }
    public int getTileColumn() { return column; }
    public int getTileRow() { return row; }
    public float getCenterX() { return centerX; }
    public float getCenterY() { return centerY; }
}
