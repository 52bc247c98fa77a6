/*
 * Ties one restriction type to a base image resource id, to detail icons that override that id for
 * matching data, and to an optional property icon that draws the regulation's numeric value as a
 * bitmap. applyToLabelImage picks the resource and sets it on the label. The resource is the base
 * id or the first matching detail icon's id, replaced by the property icon's id when property
 * drawing is on. In that case it also attaches the value bitmap when the value is in a form that
 * can be drawn. Icons built without a resource are never applied.
 */
package com.sysazo.components.map3.render.manager.roadregulation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import animator.MapFacade;

import callout.TrafficTypes.RestrictionType;

import app.bitmap.BitmapUtil;

import map.label.RoadRegulationLabel;

public class NTRoadRegulationIcon {

    /**
     * Marks an icon with no image; for such icons applyToLabelImage returns false.
     */
    public static final int RESOURCE_UNDEFINE = -1;

    private final RestrictionType mRoadRegulationType;
    private final int mResId;
    private List<NTRoadRegulationDetailIcon> mDetailIconList;
    private NTRoadRegulationPropertyIcon mPropertyIcon;
    private MapFacade.MapDataListener mCallback;

    /**
     * Sets the resource id to RESOURCE_UNDEFINE, so applyToLabelImage returns false for icons
     * built this way.
     */
    public NTRoadRegulationIcon(RestrictionType type, MapFacade.MapDataListener callback) {
        mRoadRegulationType = type;
        mResId = RESOURCE_UNDEFINE;
        mDetailIconList = new ArrayList<>();
        mPropertyIcon = null;
    }

    public NTRoadRegulationIcon(RestrictionType type, int resId) {
        mRoadRegulationType = type;
        mResId = resId;
        mDetailIconList = new ArrayList<>();
        mPropertyIcon = null;
    }

    /**
     * Returns null unless the whole string is digits, a dot and digits. "3.85" passes, but "3",
     * "3." and "-1.5" do not. The integer part and the dot are drawn at the integer font size. The
     * fraction is drawn at the first-decimal size, or at the second-decimal size when the rounded
     * second decimal digit is not zero.
     */
    private Bitmap createAnnotatedTextBitmap(String str, NTRoadRegulationPropertyIcon icon, int density) {
        String regex = "\\d+\\.\\d+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        if (!m.matches()) {
            return null;
        }

        // Two-decimal formatting decides the second digit: "3.85" stays "3.85" and ends in '5',
        // while "3.8" becomes "3.80" and "3.804" becomes "3.80", both ending in '0'.
        String valueString = String.format("%.2f", Double.parseDouble(str));
        boolean isSmallSecondDigit = false;
        // The last character is the second decimal digit, e.g. "3.85" gives '5' and "12.85"
        // gives '5'.
        if (valueString.charAt(valueString.length() - 1) != '0') {
            isSmallSecondDigit = true;
        }

        // The regex has already matched, so splitting on the literal dot gives exactly two parts,
        // for example "12.85" gives "12" and "85".
        String[] strings = str.split("\\.");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(icon.getColor());
        paint.setTypeface(icon.getCustomFont());
        paint.setTextSize(icon.getFontSize().getIntegerFontSize());

        Canvas canvas = new Canvas();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // The height and both widths are measured while the paint still has the integer size,
        // before the size is lowered for the fraction.
        int height = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        int width1 = (int) Math.ceil(paint.measureText(strings[0] + "."));
        int width2 = (int) Math.ceil(paint.measureText(strings[1]));
        int width = width1 + width2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, BitmapUtil.defaultConfig);
        canvas.setBitmap(bitmap);

        // Both parts use the integer font size as their baseline y, so they sit on one line, and
        // the fraction starts right after the integer part at x = width1.
        canvas.drawText(strings[0] + ".", 0, icon.getFontSize().getIntegerFontSize(), paint);
        // First sets the first-decimal size, which the second-decimal size then overrides when the
        // second digit is not zero.
        paint.setTextSize(icon.getFontSize().getFirstDecimalFontSize());
        if (isSmallSecondDigit) {
            paint.setTextSize(icon.getFontSize().getSecondDecimalFontSize());
        }
        canvas.drawText(strings[1], width1, icon.getFontSize().getIntegerFontSize(), paint);
        // Records the density on the bitmap so it scales correctly for the target display.
        bitmap.setDensity(density);
        return bitmap;
    }

    public void addDetailIcon(NTRoadRegulationDetailIcon icon) {
        mDetailIconList.add(icon);
    }

    /**
     * Returns true whenever a resource is defined, even if no value bitmap could be made. The
     * chosen id is always set as the label's icon index.
     */
    boolean applyToLabelImage(NTRoadRegulationData data, RoadRegulationLabel roadRegulationLabel, int density) {
        if (mResId == RESOURCE_UNDEFINE) {
            return false;
        }

        int resId = getTargetImageResource(data);
        // This check is true only when mPropertyIcon is non-null, so the calls on it below are
        // covered.
        if (isDrawRegulationProperty()) {
            resId = mPropertyIcon.getResId();
            String str = data.getRegulationValue();
            PointF offset = mPropertyIcon.getOffset();
            Bitmap bitmap = createAnnotatedTextBitmap(str, mPropertyIcon, density);
            if (bitmap != null) {
                roadRegulationLabel.setPointIcon(bitmap, offset);
            }
        }

        roadRegulationLabel.setIconIndex(resId);
        return true;
    }

    public RestrictionType getRoadRegulationType() {
        return mRoadRegulationType;
    }

    /**
     * The first detail icon whose isTarget accepts the data wins, so the order of addDetailIcon
     * calls matters. With no match or an empty list, the base id is returned.
     */
    int getTargetImageResource(NTRoadRegulationData data) {
        int res = mResId;
        if (mDetailIconList.isEmpty()) {
            return res;
        }

        for (NTRoadRegulationDetailIcon r : mDetailIconList) {
            if (r.isTarget(data)) {
                res = r.getImageResource();
                break;
            }
        }
        return res;
    }

    public boolean isDrawRegulationProperty() {
        if (mPropertyIcon == null) {
            return false;
        }
        return mPropertyIcon.isDrawRegulationProperty();
    }

    /**
     * Without a property icon the request is ignored.
     */
    public void setIsDrawRegulationProperty(boolean isDrawRegulationProperty) {
        if (mPropertyIcon == null) {
            return;
        }
        mPropertyIcon.setDrawRegulationProperty(isDrawRegulationProperty);
    }

    public void setPropertyIcon(NTRoadRegulationPropertyIcon propertyIcon) {
        mPropertyIcon = propertyIcon;
    }
}
