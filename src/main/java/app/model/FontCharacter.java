/*
 * Value object for one glyph: its shape list, character, size, font family and style, with a hash
 * built from family, style and character only.
 */
package app.model;

import app.mlkit.ContentModel;
import helpers.Utils;

import java.util.ArrayList;
import java.util.List;

public final class FontCharacter {
    public final List<ContentModel> shapes;
    public final char character;
    public final double size;
    public final String fontFamily;
    public final String style;

    public FontCharacter(ArrayList shapes, char character, double size, String fontFamily, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Adds the family's hash to a mix of the style with character times 31; for 'A' (65) the mix
     * receives 2015; a null fontFamily throws NullPointerException.
     */
    public static int computeHash(String style, char character, String fontFamily) {
        return fontFamily.hashCode() + Utils.hashStringMix(style, character * 31, 31);
    }

    @Override
    public final int hashCode() {
        // Shapes and size are left out, so glyphs differing only in those hash equally.
        return computeHash(this.style, this.character, this.fontFamily);
    }
}
