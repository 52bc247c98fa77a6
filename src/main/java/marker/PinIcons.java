/*
 * Produces marker bitmaps. tint recolours an existing bitmap toward a colour, and createPinBitmap
 * draws a map pin from a dark outline and a lighter fill: a downward triangle for the point and
 * stacked circles for the head, all sized by the display scale.
 */
package marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.bitmap.BitmapUtil;

public class PinIcons {

    /**
     * Blends the RGB of each pixel toward the tint's RGB, using the tint's alpha as the blend
     * weight, and keeps each pixel's own alpha. The source bitmap is left untouched and a new
     * bitmap is returned.
     */
    public static Bitmap tint(Bitmap source, int tint_color) {
        int width = source.getWidth();
        int height = source.getHeight();

        int[] pixels = new int[height * width];
        source.getPixels(pixels, 0, width, 0, 0, width, height);


        int a = Color.alpha(tint_color);
        int r = Color.red(tint_color);
        int g = Color.green(tint_color);
        int b = Color.blue(tint_color);

        // The blend weight runs from 0 to 1. For a tint alpha of 128 it is about 0.502, so a pixel
        // red of 200 blended with a tint red of 0 becomes about 99.6, which truncates to 99.
        float bf = 1.0f * (a / 255.0f);

        for (int idx = 0; idx < pixels.length; idx++) {
            // Only pixels whose whole ARGB value is 0 are skipped. A transparent pixel that still
            // has colour bits is tinted but keeps alpha 0.
            if (pixels[idx] != 0) {
                int alpha = Color.alpha(pixels[idx]);
                float red = Color.red(pixels[idx]);
                float green = Color.green(pixels[idx]);
                float blue = Color.blue(pixels[idx]);

                red *= 1 - bf;
                green *= 1 - bf;
                blue *= 1 - bf;

                red += bf * r;
                green += bf * g;
                blue += bf * b;

                pixels[idx] = Color.argb(alpha, (int) red, (int) green, (int) blue);
            }
        }

        return Bitmap.createBitmap(pixels, 0, width, width, height, BitmapUtil.defaultConfig);
    }

    /**
     * The pin is 28x50 units. At scale 2 this gives a 56x100 bitmap, a head centre and radius of
     * 28, and triangle corners at (11,28), (44,28) and (28,100).
     */
    public static Bitmap createPinBitmap(float displayScale) {
        Bitmap b = Bitmap.createBitmap(
                (int) (28 * displayScale),
                (int) (50 * displayScale),
                BitmapUtil.defaultConfig);

        Canvas c = new Canvas(b);
        c.drawColor(Color.TRANSPARENT);

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);

        int cd = b.getWidth() / 2;

        Point t_pnt1 = new Point(b.getWidth() / 5, cd);
        Point t_pnt2 = new Point(4 * b.getWidth() / 5, cd);
        Point t_pnt3 = new Point(cd, b.getHeight());

        p.setColor(0xFF8C262B);
        Path t = new Path();
        t.moveTo(t_pnt1.x, t_pnt1.y);
        t.lineTo(t_pnt2.x, t_pnt2.y);
        t.lineTo(t_pnt3.x, t_pnt3.y);
        t.close();
        c.drawPath(t, p);

        // The inner triangle is pulled in by 2 units on each side and at the tip, so a thin band
        // of the darker outline colour stays visible around it.
        p.setColor(0xFFE14035);
        t = new Path();
        t.moveTo(t_pnt1.x + (2 * displayScale), t_pnt1.y);
        t.lineTo(t_pnt2.x - (2 * displayScale), t_pnt2.y);
        t.lineTo(t_pnt3.x, t_pnt3.y - (2 * displayScale));
        t.close();

        c.drawPath(t, p);

        // The circles are drawn after the triangles so the round head covers the triangle's top
        // edge. Each later circle is painted over the earlier ones.
        p.setColor(0xFF8C262B);
        c.drawCircle(cd, cd, cd, p);

        p.setColor(0xFFE14035);
        c.drawCircle(cd, cd, cd - 1 * displayScale, p);

        // A translucent light dot with half the head's radius is drawn last, in the middle of the
        // head.
        p.setColor(0xAAEDEDED);
        c.drawCircle(cd, cd, cd / 2, p);

        return b;
    }

}
