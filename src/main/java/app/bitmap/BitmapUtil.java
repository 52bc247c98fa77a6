/*
 * Static helpers that build bitmaps. decodeScaled loads a resource at a square size, and
 * createPlaceholder supplies a dashed grid image when decoding yields nothing. Text is rendered
 * with an optional stroke pass, and evenUp and nextPowerOfTwo round sizes. A singleton instance
 * exposes a synchronized clearCache over a static, two-level SparseArray bitmap cache.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.SparseArray;

public class BitmapUtil {

    /**
     * Config used for every bitmap created here: 4 bytes per pixel, with alpha.
     */
    public static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    private static final BitmapUtil instance = new BitmapUtil();

    /**
     * Two nested int-keyed levels; created once in the static block and emptied by clearCache.
     */
    private static final SparseArray<SparseArray<Bitmap>> bitmapCache;

    static {
        // 実体の生成
        bitmapCache = new SparseArray<>();
    }

    private BitmapUtil() {

    }

    /**
     * An odd size goes up by one: 7 becomes 8 and 8 stays 8. A negative odd value also moves
     * toward zero: -3 becomes -2.
     */
    public static int evenUp(int size) {
        if ((size % 2) != 0) {
            return size + 1;
        }
        return size;
    }

    /**
     * Starts at 2, so any size up to 2, including 0 and negatives, returns 2. Otherwise it doubles
     * up to the first power not below size: 5 gives 8 and 8 gives 8.
     */
    public static int nextPowerOfTwo(int size) {
        int result = 2;
        while (result < size) {
            result = result << 1;
        }
        return result;
    }

    // リソースからBitmap画像を生成します。
    public static Bitmap decodeScaled(Context context, int side, int resId) {
        // リソースIDから画像を読み込む
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

        // A null decode gives a side×side placeholder. Otherwise the bitmap is rescaled to exactly
        // side×side without filtering whenever either edge differs, so the aspect ratio is not
        // kept.
        if (bitmap == null) {
            return createPlaceholder(side);
        } else if (side != bitmap.getWidth()
                || side != bitmap.getHeight()) {
            // scalingを伴う場合
            bitmap = Bitmap.createScaledBitmap(bitmap, side, side, false);

        }

        return bitmap;
    }

    // 画像が読み込めなかった場合に代替え画像を生成する。
    public static Bitmap createPlaceholder(int size) {
        return createGridBitmap(size, 16);
    }

    public static Bitmap createGridBitmap(int size, int division) {

        Bitmap bitmap = Bitmap.createBitmap(size, size, defaultConfig);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xffded7d6);

        Paint paint = new Paint();
        paint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xffc6bebd);

        // Integer cell size: 64/16 = 4. Any remainder of size/division is left without grid lines.
        int value = size / division;

        // 各セルの境界に横線と縦線を引く
        int end = size + 1;
        // i is incremented inside the t expression, so t uses the old i and r the new one. Example
        // for size 64 and division 16: i = 0 gives t = 0 and r = 3, i = 1 gives t = 4 and r = 7.
        // Lines run from -1 to size+1 to cover the full edge.
        for (int i = 0; i < division; ) {
            // セルの上端
            int t = i++ * value;
            canvas.drawLine(-1, t, end, t, paint);

            // セルの下端
            int r = i * value - 1;
            canvas.drawLine(-1, r, end, r, paint);

            // セルの左端
            canvas.drawLine(t, -1, t, end, paint);

            // セルの右端
            canvas.drawLine(r, -1, r, end, paint);
        }

        return bitmap;
    }

    public static Bitmap createTextBitmap(String text, Paint paint, Paint strokePaint) {
        float ascent;
        int width, height;

        // 縁取りがある場合は縁取りの幅を含めた大きさにする
        if (strokePaint != null) {
            Paint.FontMetrics metrics = strokePaint.getFontMetrics();
            ascent = Math.abs(metrics.ascent);

            // The stroke width is cast to int before doubling, so a width of 2.5 adds 4 pixels,
            // not 5.
            width = (int) strokePaint.measureText(text) + (int)strokePaint.getStrokeWidth() * 2;
            height  = (int) Math.ceil(metrics.bottom - metrics.top) + (int) strokePaint.getStrokeWidth() * 2;
        } else {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            ascent = Math.abs(metrics.ascent);

            width = (int) paint.measureText(text);
            height  = (int) Math.ceil(metrics.bottom - metrics.top);
        }

        // Both edges are rounded up to even values; the text is drawn at x = 0 with its baseline
        // at the ascent, so its top touches y = 0.
        Bitmap bitmap = Bitmap.createBitmap(evenUp(width), evenUp(height),
                defaultConfig);

        Canvas canvas = new Canvas(bitmap);
        // The stroke is drawn first so that the fill paint lands on top of it.
        if (strokePaint != null) {
            canvas.drawText(text, 0, ascent, strokePaint);
        }

        canvas.drawText(text, 0, ascent, paint);

        return bitmap;
    }

    public static BitmapUtil getInstance() {
        return instance;
    }

    /**
     * Synchronized on the singleton instance; an empty cache returns at once.
     */
    public synchronized void clearCache() {
        if (bitmapCache.size() == 0) {
            return;
        }

        bitmapCache.clear();
    }

}
