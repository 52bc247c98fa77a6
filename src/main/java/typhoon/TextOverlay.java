/*
 * Renders a text string onto a rounded-rectangle bitmap for LocationOverlay. The constructor
 * builds the paints scaled by screen density: 12 dp text, a 2 dp outline and padding, and 3 dp
 * corners. The outline and background stay transparent until they are set. Each setter changes a
 * paint or a flag and calls markDirty, so the next draw rebuilds the texture through createBitmap.
 */
package typhoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.sysazo.components.common.location.NTGeoLocation;

import app.bitmap.BitmapUtil;

/**
 * 丸まった背景付きのテキストを表示する{@link LocationOverlay}.
 */
public class TextOverlay extends LocationOverlay {

    private String text;

    private float cornerRadius;
    private float padding;
    private Paint textPaint;
    private Paint strokePaint;
    private Paint backgroundPaint;
    private boolean bold;

    public TextOverlay(Context context, NTGeoLocation location, String text) {
        super(context, location);
        this.text = text;
        float density = context.getResources().getDisplayMetrics().density;
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(12 * density);
        strokePaint = new Paint(textPaint);
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);
        backgroundPaint.setStyle(Paint.Style.FILL);
        padding = 2 * density;
        cornerRadius = 3 * density;
        bold = false;
    }

    @Override
    protected Bitmap createBitmap(Context context) {
        // Empty or null text yields no bitmap, so nothing is drawn and getBitmapHeight returns 0.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The typeface follows the bold setting; it is applied to both paints so the
        // outline lines up with the fill.
        Typeface typeface = bold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT;
        textPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
        Paint.FontMetrics metrics = strokePaint.getFontMetrics();
        // Ascentはマイナス値
        float ascent = Math.abs(metrics.ascent);
        // Width is measured with the outline paint, which shares its size and typeface with the
        // fill paint.
        int textWidth = (int) strokePaint.measureText(text);
        int textHeight = (int) Math.ceil(metrics.bottom - metrics.top);
        // Padding is doubled and rounded. With density 2, padding 4 adds 8 pixels to both the
        // width and the height before the text size is added.
        int width = (int) (padding * 2 + 0.5f) + textWidth;
        // Height is the full top-to-bottom line height, minus the fill paint's rounded bottom,
        // plus the doubled padding.
        int height = (int) (padding * 2 + 0.5f) + textHeight - (int) (textPaint.getFontMetrics().bottom + 0.5f);
        height = BitmapUtil.evenUp(height);
        width = BitmapUtil.evenUp(width);
        // Bitmapの生成
        Bitmap bitmap = Bitmap.createBitmap(width, height, BitmapUtil.defaultConfig);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        // The baseline sits at padding plus ascent, so glyph tops start at the padding. The
        // outline is drawn first, so the fill covers its inner half.
        canvas.drawText(text, padding, padding + ascent, strokePaint);
        canvas.drawText(text, padding, padding + ascent, textPaint);
        return bitmap;
    }

    public void setTextColors(int textColor, int outlineColor) {
        textPaint.setColor(textColor);
        strokePaint.setColor(outlineColor);
        markDirty();
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        markDirty();
    }

    /**
     * Both paints must get the same size, because layout is measured with the outline paint.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        strokePaint.setTextSize(size);
        markDirty();
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        markDirty();
    }
}
