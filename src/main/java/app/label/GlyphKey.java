/*
 * Cache key for a rendered glyph sprite; keys match when text, layer and font code all match, with
 * TextUtils.equals comparing text and the hash XOR-combining the three values.
 */
package app.label;

import android.text.TextUtils;

public class GlyphKey
{
    String text;
    int layer;
    int fontCode;

    GlyphKey(String text, int layer, int fontCode)
    {
        this.text = text;
        this.layer = layer;
        this.fontCode = fontCode;
    }

    @Override
    public boolean equals(Object obj) {

        if (! (obj instanceof GlyphKey)) {
            return false;
        }

        GlyphKey other = (GlyphKey)obj;

        return TextUtils.equals(other.text, text) && other.layer == layer && other.fontCode == fontCode;
    }

    @Override
    public int hashCode() {
        return text.hashCode() ^ layer ^ fontCode;
    }
}
