package map.scalebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.render.gl.GraphicContext;
import app.render.gl.QuadRenderer;
import app.map.overlay.Distance;
import app.map.overlay.DistanceValue;
import callout.TrafficTypes.Alignment;

import java.math.BigDecimal;

/**
 * Layout, paints and bar drawing for the scale bar. Dp constants become pixels by multiplying by
 * the display density.
 */
public class ScaleBarStyle {
	/**
	 * maximum length of the scale bar, in dp
	 */
	public static final float AUTOSIZING_LENGTH = 120;

	/**
	 * minimum length of the scale bar, in dp
	 */
	private static final float MINIMUM_LENGTH = 40;

	/**
	 * Returned in case the scale bar length is below the minimum allowed size.
	 */
	public static final float NOT_VISIBLE_TO_SHORT = -2;
	
	/**
	 * Returned in case the scale bar length is above the maximum allowed size.
	 */
	public static final float NOT_VISIBLE_TO_LONG = -1;

	//@formatter:off
	private final float ARROW_WIDTH    = 7.f; // 7dp x density
	private final float ARROW_HEIGHT   = 5.f;
	private final float STROKE_DP      = 2.0f; 
	//@formatter:on

    /**
     * display density
     */
    private float density;

	/**
	 * rectangle renderer
	 */
	private QuadRenderer renderer;

	/**
     * Location where the ScaleBar is displayed
     */
	private Alignment anchor = Alignment.BOTTOM_RIGHT;
	

    /**
     * alignment offset of the scaleBar anchor point in pixels
     */
    private float anchorOffset;

    /**
     * Alignment point in pixels, can be an anchor point or whatever is desired according to the anchor parameter
     */
    private PointF anchorPoint;
   
	/**
	 * Maximum length of the scale bar, in pixel
	 */
	private float maxLength;

    /**
	 * Minimum length of the scale bar, in pixel
	 */
	private float minLength;

	/**
     * width in pixel of the scale bar
     */
    private int barThickness = 1;

    /**
     * height in pixels of the bar area at the bottom of the box
     */
    private int bottomMargin;

	/**
	 * width in pixels of the border surrounding the scale bar
	 */
	private int outlineWidth = 1;

	/**
     * text size of the scale annotation, in pixels
     */
    private float textSize = 14;

	/**
	 * pixel width of the text stroke
	 */
	private float strokeWidth = 1;

	/**
     * offset of the text inside the box
     */
	private PointF textOffset;

    /**
     * Foreground color
     */
    private int fillColor = Color.BLACK;

    /**
     * Background color
     */
    private int outlineColor = Color.WHITE;
    
    /**
     * Example at density 2: maxLength 240 px, minLength 80, bottomMargin 20, textSize 28,
     * anchorOffset 14. barThickness truncates, so density 1.5 gives 1. outlineWidth and
     * strokeWidth stay 1 px at any density.
     */
    public ScaleBarStyle(final Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.renderer = new QuadRenderer();
        this.anchorOffset = ARROW_WIDTH * this.density;
        this.textOffset = new PointF(5.f * this.density, STROKE_DP * density);
        this.anchorPoint = new PointF();
        
        this.maxLength = AUTOSIZING_LENGTH * this.density;
        this.minLength = MINIMUM_LENGTH * this.density;
        this.barThickness = (int) (1 * this.density);
        this.bottomMargin = (int) (10 * this.density);
        this.outlineWidth = 1;
        this.textSize = 14 * this.density;
        this.strokeWidth = 1;
        this.fillColor = Color.BLACK;
        this.outlineColor = Color.WHITE;
    }

    private void drawRect(final GraphicContext gl, final NTNvProjectionCamera context, final RectF rect,
            final int color) {
        // Splits the color into 0..1 channels. Alpha is always 1, so the color's own alpha is
        // ignored.
        this.renderer.drawRect(gl, context, null, rect.left, rect.top, rect.right, rect.bottom,
                Color.red(color) / 255.f, Color.green(color) / 255.f, Color.blue(color) / 255.f, 1.f);
    }

    Paint createTextPaint() {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(this.textSize);
        return paint;
    }

    Paint createOutlinePaint(final Paint textPaint) {
        final Paint paint = new Paint(textPaint);
        paint.setColor(this.outlineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        return paint;
    }

    /**
     * Draws a bracket: a tick at each bar end plus a base line. All outline rectangles, each grown
     * by outlineWidth, are drawn before any fill, so the fills sit on top.
     */
    void drawBorder(final GraphicContext gl, final NTNvProjectionCamera context, final RectF barRect) {
        // distribute an odd number of pixels to the two dashes.

        float thickness = this.barThickness;
        int count = 0;
        while (thickness > 0.f) {
            count++;
            if ((count % 2) == 0) {
                if (thickness > 1.f) {
                    thickness -= 1.f;
                } else {
                    thickness = 0.f;
                }
            } else {
                if (thickness > 1.f) {
                    thickness -= 1.f;
                } else {
                    thickness = 0.f;
                }
            }
        }
        // An odd thickness gives the extra pixel to the inner side. Thickness 3 gives widthTop 2
        // and widthBottom 1, spanning 3 px around each edge.
        final float widthTop = (this.barThickness / 2) + (this.barThickness % 2);
        final float widthBottom = (this.barThickness / 2);

        final RectF rectLeft = new RectF(barRect.left - widthBottom, barRect.top, barRect.left + widthTop,
                barRect.bottom);
        final RectF rectRight = new RectF(barRect.right - widthTop, barRect.top, barRect.right + widthBottom,
                barRect.bottom);
        final RectF rectBased = new RectF(barRect.left - widthBottom, barRect.bottom - widthTop,
                barRect.right + widthBottom, barRect.bottom + widthBottom);

        drawRect(gl, context, new RectF(rectLeft.left - this.outlineWidth, rectLeft.top - this.outlineWidth,
                rectLeft.right + this.outlineWidth, rectLeft.bottom + this.outlineWidth), this.outlineColor);
        drawRect(gl, context, new RectF(rectRight.left - this.outlineWidth, rectRight.top - this.outlineWidth,
                rectRight.right + this.outlineWidth, rectRight.bottom + this.outlineWidth), this.outlineColor);
        drawRect(gl, context, new RectF(rectBased.left - this.outlineWidth, rectBased.top - this.outlineWidth,
                rectBased.right + this.outlineWidth, rectBased.bottom + this.outlineWidth), this.outlineColor);

        drawRect(gl, context, rectLeft, this.fillColor);
        drawRect(gl, context, rectRight, this.fillColor);
        drawRect(gl, context, rectBased, this.fillColor);
    }

    /**
     * The box is always maxLength wide, whatever the bar's length. Its height is the label height
     * plus textOffset.y, and the label height is 0 before the texture loads.
     */
    RectF computeBoxRect(final float areaWidth, final float areaHeight, final ScaleBarEntry entry) {
        float length = this.maxLength;
		float height = entry.getBitmapHeight() + this.textOffset.y;
        final RectF rect = new RectF(0.f, 0.f, length, height);
        float dx = 0.f;
        float dy = 0.f;

        // Sides touching a screen edge are inset by anchorOffset, centred axes are not, and
        // anchorPoint is added in every case. BOTTOM_RIGHT on a 1080 px wide screen with maxLength
        // 240 and offset 14 gives dx = 1080 − 240 − 14 = 826.
        switch (this.anchor) {
        case TOP_LEFT:
            dx = this.anchorPoint.x + this.anchorOffset;
            dy = this.anchorPoint.y + this.anchorOffset;
            break;
        case TOP_RIGHT:
            dx = areaWidth - rect.width() + this.anchorPoint.x - this.anchorOffset;
            dy = this.anchorPoint.y + this.anchorOffset;
            break;
        case BOTTOM_LEFT:
            dx = this.anchorPoint.x + this.anchorOffset;
            dy = areaHeight - rect.height() + this.anchorPoint.y - this.anchorOffset;
            break;
        case BOTTOM_RIGHT:
            dx = areaWidth - rect.width() + this.anchorPoint.x - this.anchorOffset;
            dy = areaHeight - rect.height() + this.anchorPoint.y - this.anchorOffset;
            break;

        case TOP:
            dx = areaWidth / 2.0f - rect.width() / 2.0f + this.anchorPoint.x;
            dy = this.anchorPoint.y + this.anchorOffset;
            break;
        case BOTTOM:
            dx = areaWidth / 2.0f - rect.width() / 2.0f + this.anchorPoint.x;
            dy = areaHeight - rect.height() + this.anchorPoint.y - this.anchorOffset;
            break;
        case LEFT:
            dx = this.anchorPoint.x + this.anchorOffset;
            dy = areaHeight / 2.0f - rect.height() / 2.0f + this.anchorPoint.y;
            break;
        case RIGHT:
            dx = areaWidth - rect.width() + this.anchorPoint.x - this.anchorOffset;
            dy = areaHeight / 2.0f - rect.height() / 2.0f + this.anchorPoint.y;
            break;
        case CENTER:
            dx = areaWidth / 2.0f - rect.width() / 2.0f + this.anchorPoint.x;
            dy = areaHeight / 2.0f - rect.height() / 2.0f + this.anchorPoint.y;
            break;
        }

        return new RectF(dx, dy, dx + rect.width(), dy + rect.height()); //r = l + width, b = y + height
    }

    RectF computeBarRect(final RectF box, final float length) {
		float dx = box.left;
		// The bar sticks to the box side that matches the anchor, so a longer or shorter bar
		// changes only its free end.
		switch (this.anchor) {
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
            case RIGHT:
                dx = box.right - length;
                break;

            case TOP_LEFT:
            case BOTTOM_LEFT:
            case LEFT:
                dx = box.left;
				break;
			// centered
			case BOTTOM:
			case CENTER:
			case TOP:
				dx = box.left + (box.width() / 2f) - (length / 2f);
				break;
		}

		// the bar occupies the bottom margin of the box
		float dy = box.bottom - this.bottomMargin;
        return new RectF(dx, dy, dx + length, dy + this.bottomMargin);
	}
	
	/**
	 * computes the scaled length of the scale bar
	 * @param pixelDistance ground distance covered by one pixel
	 * @param entry the scale step to measure
	 * @return the length in pixels, or NOT_VISIBLE_TO_SHORT / NOT_VISIBLE_TO_LONG when outside the allowed range
	 */
    float computeBarLength(float pixelDistance, final ScaleBarEntry entry) {
		// Example: a 200 m step at 2 m per pixel gives 100 px. The sentinels are negative, so they
		// never equal a real length.
		double pixelLength = entry.getScale().toMeters() / pixelDistance;
		if (pixelLength < this.minLength) {
			// conveys the message to the caller that we're ouside range
			return NOT_VISIBLE_TO_SHORT;
		}
		if (pixelLength > maxLength) {
            // conveys the message to the caller that we're ouside range
            return NOT_VISIBLE_TO_LONG;
		}
		return (float) pixelLength;
	}

	DistanceValue createScaleForLength(float pixelDistance, final ScaleBarEntry fallbackEntry) {
		// the distance, in the entry's unit, covered by the maximum allowed length
		int bestDistance = (int) ((this.maxLength * pixelDistance) / fallbackEntry.getScale().getUnit().factor);
		if (bestDistance == 0) {
			bestDistance = 1;
		}
		float length = (bestDistance * fallbackEntry.getScale().getUnit().factor) / pixelDistance;
		return new DistanceValue(new Distance(new BigDecimal(bestDistance), fallbackEntry.getScale().getUnit()), length);
	}

	PointF computeTextPosition(final RectF box, final ScaleBarEntry entry) {
        float dx = box.left;
        float dy = box.top;

        switch (this.anchor) {
        // left justified
        case TOP_LEFT:
        case BOTTOM_LEFT:
        case LEFT:
            dx = box.left + this.textOffset.x;
            break;
        // centered
        case BOTTOM:
        case CENTER:
        case TOP:
            dx = box.left + (box.width() / 2.f) - (entry.getBitmapWidth() / 2.f);
            break;
        // right justified
        case TOP_RIGHT:
        case BOTTOM_RIGHT:
        case RIGHT:
            // Keeps right-justified text clear of the right tick: textOffset.x plus the tick
            // thickness and both outlines.
            dx = box.right - entry.getBitmapWidth() - this.textOffset.x - (this.barThickness + (this.outlineWidth * 2));
            break;
        }

        return new PointF(dx, dy);
    }

    void setAnchor(final Alignment aligment) {
        this.anchor = aligment;
	}

    /**
     * Set the range of lengths of the scale bar, in pixels. Ignored if the minimum exceeds the maximum.
     * 
     * @param minLength
     *            minimum length of the scale bar, in pixels
     * @param maxLength
     *            maximum length of the scale bar, in pixels
     */
    public void setLengthRange(final float minLength, final float maxLength) {
        // Equal values are accepted. Then only an exact length fits, so most frames use the
        // fallback scale. Negative values are not rejected.
        if (minLength > maxLength) {
			return; // configuration error, won't configure parameters
		}
        this.minLength = minLength;
        this.maxLength = maxLength;
	}

    /**
     * Set the anchor point
     * 
     * @param anchorPoint
     *            Where the anchor point is relative to the Anchor position specification (anchor attribute)
     */
    void setAnchorPoint(final PointF anchorPoint) {
        // Copies the coordinates, so later changes to the caller's PointF do not move the bar.
        this.anchorPoint.set(anchorPoint.x, anchorPoint.y);
	}

}
