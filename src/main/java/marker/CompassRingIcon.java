/*
 * Draws a transparent square bitmap holding a stroked circle whose blue colour sweeps from fully
 * transparent to opaque around the ring, like a fading compass trail.
 */
package marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;

import app.bitmap.BitmapUtil;

public class CompassRingIcon {
    public static Bitmap createGradientRing(float displayScale) {
        // The bitmap side is 128 units times the display scale; a scale of 2 gives 256 pixels.
        int size = (int) (128 * displayScale);

        Bitmap b = Bitmap.createBitmap(
                size,
                size,
                BitmapUtil.defaultConfig);

        Canvas c = new Canvas(b);
        c.drawColor(Color.TRANSPARENT);

        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(displayScale * 8);
        p.setAntiAlias(true);

        final int rX = b.getWidth() / 2;

        // The sweep starts at alpha 0, reaches full opacity three quarters of the way round, and
        // ends on a slightly darker blue.
        p.setShader(new SweepGradient(rX, rX
                , new int[]{0x004444FF, 0xFF4444FF, 0xFF3333FF}
                , new float[]{0, 0.75f, 1.0f}));

        // start the sweep at the top of the ring
        c.rotate(270, rX, rX);
        // The radius is a quarter of the bitmap width, 64 pixels on a 256-pixel bitmap. The 8-unit
        // stroke is centred on that radius, so it stays well inside the edges.
        c.drawCircle(rX, rX, rX / 2, p);

        return b;
    }
}
