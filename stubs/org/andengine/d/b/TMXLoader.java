// Stand-in for the game engine's TMXLoader: parses a TMX map asset (inline tilesets, CSV layers) with javax.xml DOM.
package org.andengine.d.b;

import android.content.Context;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Loads TMX maps from assets. */
public final class TMXLoader {
    private TMXLoader() { }

    /** @throws IllegalStateException when the asset cannot be read or parsed */
    public static TMXTiledMap load(Context ctx, String assetPath) {
        Element map;
        try (InputStream in = ctx.getAssets().open(assetPath)) {
            map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception ex) {
            throw new IllegalStateException("cannot load " + assetPath, ex);
        }
        int columns = num(map, "width"), rows = num(map, "height");
        Map<Integer, i<g>> props = new HashMap<>();
        for (Element set : children(map, "tileset")) {
            int first = num(set, "firstgid");
            // A tileset kept in an external file gives no properties here; AndEngine's loader
            // reads such a file with its TSX loader.
            for (Element tile : children(set, "tile")) {
                i<g> list = new i<>();
                for (Element ps : children(tile, "properties"))
                    for (Element p : children(ps, "property")) list.add(new g(p.getAttribute("name"), p.getAttribute("value")));
                props.put(first + num(tile, "id"), list);
            }
        }
        TMXTiledMap result = new TMXTiledMap(columns, rows, new ArrayList<>(), props);
        for (Element layer : children(map, "layer")) {
            d[][] tiles = new d[rows][columns];
            // Only comma-separated data parses here; AndEngine's loader decodes base64 layer data,
            // with or without gzip or zlib compression.
            String[] cells = children(layer, "data").get(0).getTextContent().trim().split(",");
            for (int n = 0; n < cells.length && n < rows * columns; n++) {
                int gid = Integer.parseInt(cells[n].trim());
                if (gid != 0) tiles[n / columns][n % columns] = new d(result.getTileProperties(gid));
            }
            result.getLayers().add(new TMXLayer(layer.getAttribute("name"), tiles));
        }
        return result;
    }

    private static int num(Element e, String attribute) { return Integer.parseInt(e.getAttribute(attribute)); }

    private static List<Element> children(Element parent, String tag) {
        List<Element> out = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int n = 0; n < nodes.getLength(); n++)
            if (nodes.item(n) instanceof Element && ((Element) nodes.item(n)).getTagName().equals(tag)) out.add((Element) nodes.item(n));
        return out;
    }
}
