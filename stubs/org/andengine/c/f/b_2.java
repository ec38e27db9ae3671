// Stand-in for the game engine's Text: no renderer; keeps its text, sized from the font size.
package org.andengine.c.f;

import org.andengine.opengl.font.Font;

/** A text entity: width = length * font size * 0.6, height = font size. */
public class b_2 extends org.andengine.c.a_2 {
    private final Font font;
    private CharSequence text;

    public b_2(float x, float y, Font font, CharSequence text, org.andengine.opengl.d.e vbom) {
        this(x, y, font, text, null, vbom);
    }

    public b_2(float x, float y, Font font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
        super(x, y);
        this.font = font;
        this.text = text;
    }

    /**
     * Text of any length is kept; AndEngine's Text throws once the text outgrows its character
     * capacity.
     */
    public void a(CharSequence text) { this.text = text; }
    public CharSequence getText() { return text; }
    @Override public float K() { return text.length() * font.getSize() * 0.6f; }
    @Override public float M() { return font.getSize(); }
}
