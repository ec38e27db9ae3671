// Stand-in for the game engine's TMX tile property: a name and a value.
package org.andengine.d.b;

/** A property of a TMX tile. */
public class g {
    private final String name, value;

    g(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() { return name; }
    public String getValue() { return value; }
}
