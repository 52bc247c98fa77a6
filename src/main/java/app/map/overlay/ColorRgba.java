/*
 * Holds one color as four floats in red, green, blue, alpha order, each passed through clamp01.
 * Integer channels are divided by 255, so an alpha of 128 becomes about 0.502; the packed ARGB
 * constructor splits channels with android.graphics.Color and reaches the float constructor
 * through the 0..255 one.
 */
package app.map.overlay;

import android.graphics.Color;

import app.geom.InterpolationKt;

public final class ColorRgba {
    private final float[] components;

    public ColorRgba(float red, float green, float blue, float alpha) {
        // Allocates the final array through the private constructor first, so the four slots can
        // be filled here.
        this(new float[4]);
        components[0] = InterpolationKt.clamp01(red);
        components[1] = InterpolationKt.clamp01(green);
        components[2] = InterpolationKt.clamp01(blue);
        components[3] = InterpolationKt.clamp01(alpha);
    }


    public ColorRgba(int argb) {
        this(Color.red(argb),
                Color.green(argb),
                Color.blue(argb),
                Color.alpha(argb));
    }


    public ColorRgba(int r, int g, int b, int a) {
        this(r / 255f, g / 255f, b / 255f, a / 255f);
    }



    private ColorRgba(float[] components) {
        this.components = components;
    }


    public final float getAlpha() {
        return components[3];
    }


    public final float getBlue() {
        return components[2];
    }


    public final float getGreen() {
        return components[1];
    }


    public final float getRed() {
        return components[0];
    }


}
