/*
 * Builds painter holders for regulation lines at a given zoom, scale mode and day/night mode. The
 * public entry picks a size row from the default or fit table, depending on the scale mode. It
 * also reads the row one zoom higher, and converts sizes and offset steps to pixels using the
 * screen density. It then turns the widths and colors into two layered stroke painter lists, one
 * for ordinary roads and one for expressways. Finally it wraps them in a holder that also carries
 * the offsets.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.tool;

import android.content.Context;

import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficRegulationLineColor;
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficRegulationLineColorParam;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeSolidStyle;
import app.layer.StrokeStyleUtils;

import java.util.ArrayList;
import java.util.List;

import callout.TrafficTypes;

public class NTTrafficRegulationPainterCreator {
    /**
     * Static color set shared by every instance. It is used when the caller supplies no color.
     */
    private static final NTTrafficRegulationLineColor DEFAULT_LINE_COLOR
            = NTTrafficRegulationLineColor.createDefaultLineColor();

    private final float mDensity;

    public NTTrafficRegulationPainterCreator(Context context) {
        // Android display density (pixels per density-independent unit). Every table size and
        // offset is multiplied by it, so a table width of 3.0 becomes 6.0 px at density 2.0.
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Both road grades use the same base and background colors and differ only in their in/out
     * widths.
     */
    private NTTrafficRegulationPainterHolder.NTTrafficRegulationPainterGroup createPainterGroup(
            NTTrafficRegulationLineColorParam color,
            NTTrafficRegulationLineSizeParam size
    ) {
        List<INTNvGLStrokePainter> ordinaryStyle = createRegulationColorStyle(
                size.ordinaryInWidth,
                size.ordinaryOutWidth,
                color.baseColor,
                color.backgroundColor
        );
        List<INTNvGLStrokePainter> expressStyle = createRegulationColorStyle(
                size.expressInWidth,
                size.expressOutWidth,
                color.baseColor,
                color.backgroundColor
        );
        return new NTTrafficRegulationPainterHolder.NTTrafficRegulationPainterGroup(ordinaryStyle, expressStyle);
    }

    private NTTrafficRegulationPainterHolder createPainterHolder(
            NTTrafficRegulationLineColorParam color,
            NTTrafficRegulationLineSizeParam size
    ) {
        // The holder is built with its painters first, and the offsets are set on it afterwards.
        // Until setOffset runs, its offsets read as zero.
        NTTrafficRegulationPainterHolder loader = NTTrafficRegulationPainterHolder.createPainterHolder(
                createPainterGroup(color, size)
        );
        loader.setOffset(
                size.ordinaryOffset,
                size.ordinaryVariation,
                size.expressOffset,
                size.expressVariation
        );
        return loader;
    }

    // 外側の線を先に追加し、内側の線をその上に重ねる
    private List<INTNvGLStrokePainter> createRegulationColorStyle(float width, float subWidth, int baseColor, int subColor) {
        List<StrokeSolidStyle> colorStyle = new ArrayList<>();
        // A negative width skips that layer, but a zero width still adds a stroke.
        if (subWidth >= 0) {
            colorStyle.add(new StrokeSolidStyle(subWidth, subColor));
        }
        if (width >= 0) {
            colorStyle.add(new StrokeSolidStyle(width, baseColor));
        }
        return StrokeStyleUtils.collectPainters(colorStyle);
    }

    /**
     * Convenience overload that uses the shared default color.
     */
    public NTTrafficRegulationPainterHolder createPainterHolder(int zoomLevel, TrafficTypes.DayNightMode dayNightMode, TrafficTypes.ScaleMode scaleMode) {
        return createPainterHolder(zoomLevel, dayNightMode, scaleMode, DEFAULT_LINE_COLOR);
    }

    public NTTrafficRegulationPainterHolder createPainterHolder(int zoomLevel, TrafficTypes.DayNightMode dayNightMode, TrafficTypes.ScaleMode scaleMode, NTTrafficRegulationLineColor lineColor) {
        // Picks the base/background color pair for the given day/night mode.
        NTTrafficRegulationLineColorParam color = lineColor.getLineColorParam(dayNightMode);

        NTTrafficRegulationLineSizeParam param = new NTTrafficRegulationLineSizeParam();

        // DEFAULT uses the default-size table. Every other scale mode takes the else branch and
        // uses the fit-size table.
        if (scaleMode == TrafficTypes.ScaleMode.DEFAULT) {
            NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineDefaultSize zoomSpec
                    = NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineDefaultSize.findSizeSpec(zoomLevel);
            NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineDefaultSize upperZoomSpec
                    = NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineDefaultSize.findSizeSpec(zoomLevel + 1);
            // If there is no row for zoomLevel + 1 (the top of the table), the current row is
            // reused, so both variations come out as 0.
            upperZoomSpec = upperZoomSpec != NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineDefaultSize.NONE ? upperZoomSpec : zoomSpec;

            param.ordinaryInWidth = zoomSpec.ordinaryInWidth * mDensity;
            param.ordinaryOutWidth = zoomSpec.ordinaryOutWidth * mDensity;
            param.expressInWidth = zoomSpec.expressInWidth * mDensity;
            param.expressOutWidth = zoomSpec.expressOutWidth * mDensity;
            param.ordinaryOffset = zoomSpec.ordinaryOffset * mDensity;
            // Variation is the offset change per zoom step. For example, if the next zoom's offset
            // is 4.5 and this one's is 3.0, then at density 2.0 the offset is 6.0 px and the
            // variation is 3.0 px.
            param.ordinaryVariation = (upperZoomSpec.ordinaryOffset - zoomSpec.ordinaryOffset) * mDensity;
            param.expressOffset = zoomSpec.expressOffset * mDensity;
            param.expressVariation = (upperZoomSpec.expressOffset - zoomSpec.expressOffset) * mDensity;
        } else {
            NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineFitSize zoomSpec
                    = NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineFitSize.findSizeSpec(zoomLevel);
            NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineFitSize upperZoomSpec
                    = NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineFitSize.findSizeSpec(zoomLevel + 1);
            // Same top-of-table fallback as the default branch.
            upperZoomSpec = upperZoomSpec != NTTrafficRegulationZoomSpecLineStyle.NTTrafficRegulationLineFitSize.NONE ? upperZoomSpec : zoomSpec;

            param.ordinaryInWidth = zoomSpec.ordinaryInWidth * mDensity;
            param.ordinaryOutWidth = zoomSpec.ordinaryOutWidth * mDensity;
            param.expressInWidth = zoomSpec.expressInWidth * mDensity;
            param.expressOutWidth = zoomSpec.expressOutWidth * mDensity;
            param.ordinaryOffset = zoomSpec.ordinaryOffset * mDensity;
            param.ordinaryVariation = (upperZoomSpec.ordinaryOffset - zoomSpec.ordinaryOffset) * mDensity;
            param.expressOffset = zoomSpec.expressOffset * mDensity;
            param.expressVariation = (upperZoomSpec.expressOffset - zoomSpec.expressOffset) * mDensity;
        }

        // Combines the chosen colors and the pixel sizes into painter lists, and applies the
        // offsets.
        return createPainterHolder(color, param);
    }
}
