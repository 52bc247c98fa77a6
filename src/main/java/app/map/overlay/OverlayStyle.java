/*
 * Holds the three packed ARGB colors used to draw an overlay: stroke, fill and highlight. Builder
 * starts from the defaults below and can replace each color one at a time.
 */
package app.map.overlay;

import android.graphics.Color;

public class OverlayStyle {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stroke and fill share the same default, a faint blue with alpha 0x1e.
     */
    private static final int DEFAULT_STROKE = Color.argb(0x1e, 0x00, 0x40, 0xff);
    private static final int DEFAULT_FILL = Color.argb(0x1e, 0x00, 0x40, 0xff);
    /**
     * Same RGB as the other defaults, with alpha 0x8c, so a highlight shows as a stronger version
     * of the fill.
     */
    private static final int DEFAULT_HIGHLIGHT = Color.argb(0x8c, 0x00, 0x40, 0xff);

    private final int strokeColor;
    private final int fillColor;
    private final int highlightColor;


    /**
     * Takes packed ARGB ints as they are, with no range check or conversion.
     */
    public OverlayStyle(int strokeColor, int fillColor, int highlightColor) {
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.highlightColor = highlightColor;
    }


    public static final class Builder {

        private int strokeColor = DEFAULT_STROKE;
        private int fillColor = DEFAULT_FILL;
        private int highlightColor = DEFAULT_HIGHLIGHT;

        public Builder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }


        public OverlayStyle build() {
            return new OverlayStyle(strokeColor, fillColor, highlightColor);
        }


        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }


        public Builder setHighlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }


    }


    public int getStrokeColor() {
        return strokeColor;
    }


    public int getFillColor() {
        return fillColor;
    }


    public int getHighlightColor() {
        return highlightColor;
    }


}
