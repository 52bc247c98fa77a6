/*
 * Builds the stroke painters and stroke styles that draw traffic congestion lines for one zoom
 * level, day/night mode and scale mode, and packs them into an NTTrafficCongestionPainterHolder.
 * The public createPainterHolder picks colour parameters by day/night mode, a display parameter by
 * zoom level, and a size spec table by scale mode. It scales every size by the screen density
 * captured at construction. It then builds one painter group for VICS data and one for probe data,
 * each holding per-level painters and style lists for ordinary and express roads. It passes the
 * holder the offsets and road-class list, and the overload without colours falls back to a shared
 * default colour set.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.tool;

import android.content.Context;

import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficCongestionLineColor;
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficCongestionLineColorParam;
import com.sysazo.components.map3.render.manager.trafficinfo.tool.NTTrafficCongestionZoomSpecLineStyle.NTTrafficCongestionLineDefaultSize;
import com.sysazo.components.map3.render.manager.trafficinfo.tool.NTTrafficCongestionZoomSpecLineStyle.NTTrafficCongestionLineDispParam;
import com.sysazo.components.map3.render.manager.trafficinfo.tool.NTTrafficCongestionZoomSpecLineStyle.NTTrafficCongestionLineFitSize;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeColorStyle;
import app.layer.StrokeSolidStyle;
import app.layer.StrokeStyle;
import app.layer.StrokeStyleUtils;

import java.util.ArrayList;
import java.util.List;

import callout.TrafficTypes.DayNightMode;
import callout.TrafficTypes.ScaleMode;

public class NTTrafficCongestionPainterCreator {

    /**
     * Created once when the class loads and shared by every instance; only the createPainterHolder
     * overload that takes no line colour uses it.
     */
    private static final NTTrafficCongestionLineColor DEFAULT_LINE_COLOR = NTTrafficCongestionLineColor.createDefaultLineColor();

    /**
     * Display density read from the Context's metrics and fixed at construction. Every width,
     * offset, variation and dash value from the size specs is multiplied by it, so a spec width of
     * 4 becomes 6 on a 1.5 density screen.
     */
    private final float mDensity;

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト
     */
    public NTTrafficCongestionPainterCreator(Context context) {
        // The Context is used only here and is not kept.
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 渋滞線描画用オブジェクトのリストを返す.
     *
     * @param inWidth 内側
     * @param outWidth 外側
     * @param inLineColor 内側
     * @param outLineColor 外側
     * @param isShowArrow 矢印
     * @param intervals 破線間隔
     * @param isProbe プローブ
     * @return 描画オブジェクトリスト
     */
    private List<INTNvGLStrokePainter> createCongestionPainter(float inWidth, float outWidth,
                                                               int inLineColor, int outLineColor,
                                                               boolean isShowArrow,
                                                               float[] intervals, boolean isProbe) {
        // Each call builds a fresh style list and passes it to collectPainters. These painters
        // therefore come from different StrokeStyle objects than any list returned by a separate
        // createCongestionStyleList call with the same arguments.
        return StrokeStyleUtils.collectPainters(createCongestionStyleList(inWidth, outWidth,
                inLineColor, outLineColor, isShowArrow, intervals, isProbe));
    }

    /**
     * 渋滞線描画用スタイルのリストを返す.
     *
     * @param inWidth 内側
     * @param outWidth 外側
     * @param inLineColor 内側
     * @param outLineColor 外側
     * @param isShowArrow 矢印
     * @param intervals 破線間隔
     * @param isProbe プローブ
     * @return スタイルリスト
     */
    private List<StrokeStyle> createCongestionStyleList(float inWidth, float outWidth,
                                                        int inLineColor, int outLineColor,
                                                        boolean isShowArrow,
                                                        float[] intervals, boolean isProbe) {
        // Returns the outer stroke, then the inner stroke, each added only when its width is zero
        // or more. A negative width drops that layer, so outWidth -1 with inWidth 3 yields a
        // one-element list holding just the inner stroke.
        List<StrokeStyle> styleList = new ArrayList<>();
        // Probe data gets a StrokeColorStyle inner stroke that takes the dash intervals, while
        // VICS data gets a solid inner stroke and ignores intervals.
        if (isProbe) {
            if (outWidth >= 0) {
                StrokeSolidStyle outLine = new StrokeSolidStyle(outWidth, outLineColor, false);
                // For the probe outer stroke the arrow flag is applied through setActive; every
                // other stroke in this method uses setEnabled.
                outLine.setActive(isShowArrow);
                styleList.add(outLine);
            }
            if (inWidth >= 0) {
                StrokeColorStyle inStroke = new StrokeColorStyle(inWidth, inLineColor, intervals);
                inStroke.setEnabled(isShowArrow);
                styleList.add(inStroke);
            }
        } else {
            // In the VICS branch both strokes are solid with false as the last argument;
            // createFineStyleList passes true there instead.
            if (outWidth >= 0) {
                StrokeSolidStyle outLine = new StrokeSolidStyle(outWidth, outLineColor, false);
                outLine.setEnabled(isShowArrow);
                styleList.add(outLine);
            }
            if (inWidth >= 0) {
                StrokeSolidStyle inStroke = new StrokeSolidStyle(inWidth, inLineColor, false);
                inStroke.setEnabled(isShowArrow);
                styleList.add(inStroke);
            }
        }
        return styleList;
    }

    /**
     * 微渋滞線描画用オブジェクトのリストを返す.
     *
     * @param inWidth 内側
     * @param outWidth 外側
     * @param inLineColor 内側
     * @param outLineColor 外側
     * @param intervals 破線間隔
     * @param isProbe プローブ
     * @return 描画オブジェクトリスト
     */
    private List<INTNvGLStrokePainter> createFinePainter(float inWidth, float outWidth,
                                                         int inLineColor, int outLineColor,
                                                         float[] intervals, boolean isProbe) {
        // Same pattern as createCongestionPainter but without an arrow flag, so fine-congestion
        // strokes never have setEnabled or setActive called on them.
        return StrokeStyleUtils.collectPainters(createFineStyleList(inWidth, outWidth,
                inLineColor, outLineColor, intervals, isProbe));
    }

    /**
     * 微渋滞線描画用スタイルのリストを返す.
     *
     * @param inWidth 内側
     * @param outWidth 外側
     * @param inLineColor 内側
     * @param outLineColor 外側
     * @param intervals 破線間隔
     * @param isProbe プローブ
     * @return スタイルリスト
     */
    private List<StrokeStyle> createFineStyleList(float inWidth, float outWidth,
                                                  int inLineColor, int outLineColor,
                                                  float[] intervals, boolean isProbe) {
        // Same width rule as createCongestionStyleList: outer first, then inner, each skipped when
        // its width is negative. No arrow flag is applied, and the VICS strokes pass true as the
        // last StrokeSolidStyle argument where the congestion lines pass false.
        List<StrokeStyle> styleList = new ArrayList<>();
        if (isProbe) {
            if (outWidth >= 0) {
                styleList.add(new StrokeSolidStyle(outWidth, outLineColor, false));
            }
            if (inWidth >= 0) {
                styleList.add(new StrokeColorStyle(inWidth, inLineColor, intervals));
            }
        } else {
            if (outWidth >= 0) {
                styleList.add(new StrokeSolidStyle(outWidth, outLineColor, true));
            }
            if (inWidth >= 0) {
                styleList.add(new StrokeSolidStyle(inWidth, inLineColor, true));
            }
        }
        return styleList;
    }

    /**
     * Painterグループを作成する.
     *
     * @param ordinaryLineColor 一般道線カラー
     * @param expressLineColor 高速道線カラー
     * @param lineSize サイズ
     * @param lineDispParam 表示パラメータ
     * @param isProbe プローブカラーか
     * @param isShowArrow 矢印を表示するか
     * @return Painterグループ
     */
    private NTTrafficCongestionPainterHolder.NTTrafficCongestionPainterGroup createPainterGroup(
            NTTrafficCongestionLineColorParam ordinaryLineColor,
            NTTrafficCongestionLineColorParam expressLineColor,
            NTTrafficCongestionLineSizeParam lineSize,
            NTTrafficCongestionLineDispParam lineDispParam,
            boolean isProbe, boolean isShowArrow) {
        float ordinaryInWidth = lineSize.ordinaryInWidth;
        float ordinaryOutWidth = lineSize.ordinaryOutWidth;
        // The outer stroke colour is the background colour of the road grade's colour parameter,
        // and the inner stroke colour is the level-specific colour.
        int ordinaryBg = ordinaryLineColor.backgroundColor;
        float expressInWidth = lineSize.expressInWidth;
        float expressOutWidth = lineSize.expressOutWidth;
        // The same dash interval array from lineSize is passed to every style built for this
        // group, for both road grades.
        float[] intervals = lineSize.dashIntervals;
        // Express lines use the background colour of expressLineColor.
        int expressBg = expressLineColor.backgroundColor;

        // Arrows are shown only when the zoom display spec allows them and the caller asked for
        // them for this data source. For example, isArrow true with isShowArrow false gives false.
        boolean isShowArrow2 = false;
        if (lineDispParam.isArrow && isShowArrow) {
            isShowArrow2 = true;
        }
        // 一般
        List<INTNvGLStrokePainter> superCongestionOrdinaryPainter = createCongestionPainter(
                ordinaryInWidth, ordinaryOutWidth, ordinaryLineColor.superCongestionColor,
                ordinaryBg, isShowArrow2, intervals, isProbe);
        List<INTNvGLStrokePainter> congestionOrdinaryPainter = createCongestionPainter(
                ordinaryInWidth, ordinaryOutWidth, ordinaryLineColor.congestionColor,
                ordinaryBg, isShowArrow2, intervals, isProbe);
        List<INTNvGLStrokePainter> jamOrdinaryPainter = createCongestionPainter(
                ordinaryInWidth, ordinaryOutWidth, ordinaryLineColor.jamColor,
                ordinaryBg, isShowArrow2, intervals, isProbe);
        // 高速
        List<INTNvGLStrokePainter> superCongestionExpressPainter = createCongestionPainter(
                expressInWidth, expressOutWidth, expressLineColor.superCongestionColor,
                expressBg, isShowArrow2, intervals, isProbe);
        List<INTNvGLStrokePainter> congestionExpressPainter = createCongestionPainter(
                expressInWidth, expressOutWidth, expressLineColor.congestionColor,
                expressBg, isShowArrow2, intervals, isProbe);
        List<INTNvGLStrokePainter> jamExpressPainter = createCongestionPainter(
                expressInWidth, expressOutWidth, expressLineColor.jamColor,
                expressBg, isShowArrow2, intervals, isProbe);

        // 微渋滞(表示パラメータで指定された時のみ作成する)
        List<INTNvGLStrokePainter> fineOrdinaryPainter = null;
        List<INTNvGLStrokePainter> fineExpressPainter = null;
        // When isShowFine is false, both fine painter lists stay null and are stored as null in
        // the group, so getPainter returns null for the FINE level.
        if (lineDispParam.isShowFine) {
            fineOrdinaryPainter = createFinePainter(ordinaryInWidth,
                    ordinaryOutWidth, ordinaryLineColor.fineColor, ordinaryBg, intervals, isProbe);
            fineExpressPainter = createFinePainter(expressInWidth,
                    expressOutWidth, expressLineColor.fineColor, expressBg, intervals, isProbe);
        }

        NTTrafficCongestionPainterHolder.NTTrafficCongestionPainterGroup group
                = new NTTrafficCongestionPainterHolder.NTTrafficCongestionPainterGroup();
        group.setOrdinaryPainter(superCongestionOrdinaryPainter, congestionOrdinaryPainter,
                jamOrdinaryPainter, fineOrdinaryPainter);
        group.setExpressPainter(superCongestionExpressPainter, congestionExpressPainter,
                jamExpressPainter, fineExpressPainter);

        // スタイル情報
        List<StrokeStyle> superCongestionOrdinaryStyle = createCongestionStyleList(
                ordinaryInWidth, ordinaryOutWidth, ordinaryLineColor.superCongestionColor,
                ordinaryBg, isShowArrow2, intervals, isProbe);
        List<StrokeStyle> congestionOrdinaryStyle = createCongestionStyleList(
                ordinaryInWidth, ordinaryOutWidth, ordinaryLineColor.congestionColor,
                ordinaryBg, isShowArrow2, intervals, isProbe);
        List<StrokeStyle> jamOrdinaryStyle = createCongestionStyleList(
                ordinaryInWidth, ordinaryOutWidth, ordinaryLineColor.jamColor,
                ordinaryBg, isShowArrow2, intervals, isProbe);
        List<StrokeStyle> superCongestionExpressStyle = createCongestionStyleList(
                expressInWidth, expressOutWidth, expressLineColor.superCongestionColor,
                expressBg, isShowArrow2, intervals, isProbe);
        List<StrokeStyle> congestionExpressStyle = createCongestionStyleList(
                expressInWidth, expressOutWidth, expressLineColor.congestionColor,
                expressBg, isShowArrow2, intervals, isProbe);
        List<StrokeStyle> jamExpressStyle = createCongestionStyleList(
                expressInWidth, expressOutWidth, expressLineColor.jamColor,
                expressBg, isShowArrow2, intervals, isProbe);
        // The style lists are rebuilt with the same arguments as the painters above. Each level's
        // style list describes its painters, but it is a separate set of StrokeStyle objects from
        // the one the painters were collected from.
        group.setOrdinaryStyleList(superCongestionOrdinaryStyle, congestionOrdinaryStyle,
                jamOrdinaryStyle);
        group.setExpressStyleList(superCongestionExpressStyle, congestionExpressStyle,
                jamExpressStyle);

        // 微渋滞(表示パラメータで指定された時のみ作成する)
        if (lineDispParam.isShowFine) {
            // Without isShowFine the fine style lists are never set and stay null, matching the
            // null fine painters.
            List<StrokeStyle> fineOrdinaryStyle = createFineStyleList(
                    ordinaryInWidth, ordinaryOutWidth, ordinaryLineColor.fineColor,
                    ordinaryBg, intervals, isProbe);
            List<StrokeStyle> fineExpressStyle = createFineStyleList(
                    expressInWidth, expressOutWidth, expressLineColor.fineColor,
                    expressBg, intervals, isProbe);

            group.setFineOrdinaryStyleList(fineOrdinaryStyle);
            group.setFineExpressStyleList(fineExpressStyle);
        }

        return group;
    }

    /**
     * Painterホルダーを作成する.
     *
     * @param ordinaryLineColor 一般道線カラー
     * @param expressLineColor 高速道線カラー
     * @param lineDispParam 表示パラメータ
     * @param size サイズ
     * @param showArrowVics VICS矢印表示
     * @param showArrowProbe プローブ矢印表示
     * @return Painterホルダー
     */
    private NTTrafficCongestionPainterHolder createPainterHolder(
            NTTrafficCongestionLineColorParam ordinaryLineColor,
            NTTrafficCongestionLineColorParam expressLineColor,
            NTTrafficCongestionLineDispParam lineDispParam,
            NTTrafficCongestionLineSizeParam size,
            boolean showArrowVics, boolean showArrowProbe) {

        // The VICS group is built with isProbe false (solid inner strokes) and the probe group
        // with isProbe true (dashed colour inner strokes). Both share colours, sizes and display
        // spec, but each takes its own arrow flag.
        NTTrafficCongestionPainterHolder.NTTrafficCongestionPainterGroup vicsGroup =
                createPainterGroup(ordinaryLineColor, expressLineColor, size, lineDispParam,
                        false, showArrowVics);
        NTTrafficCongestionPainterHolder.NTTrafficCongestionPainterGroup probeGroup =
                createPainterGroup(ordinaryLineColor, expressLineColor, size, lineDispParam,
                        true, showArrowProbe);

        NTTrafficCongestionPainterHolder holder = NTTrafficCongestionPainterHolder
                .createPainterHolder(vicsGroup, probeGroup);
        // The road-class list from the zoom display spec is passed through unchanged.
        holder.setShowDetailRoadTypeList(lineDispParam.detailRoadTypeList);
        // The offsets and variations arrive here already scaled by density.
        holder.setOffset(size.ordinaryOffset, size.ordinaryVariation,
                size.expressOffset, size.expressVariation);
        return holder;
    }

    /**
     * 渋滞線Painterホルダーを作成する.
     *
     * @param zoomLevel ズームレベル
     * @param dayNightMode 昼/夜
     * @param scaleMode 表示スケール
     * @param lineColor 線の色
     * @param showArrowVics VICS矢印表示
     * @param showArrowProbe プローブ矢印表示
     * @return 渋滞線Painterホルダー
     */
    public NTTrafficCongestionPainterHolder createPainterHolder(
            int zoomLevel, DayNightMode dayNightMode, ScaleMode scaleMode,
            NTTrafficCongestionLineColor lineColor,
            boolean showArrowVics, boolean showArrowProbe) {
        // 線の色
        NTTrafficCongestionLineColorParam ordinaryLineColor = lineColor.getOrdinaryLineColorParam(
                dayNightMode);
        // Both the ordinary and express colours are picked by day/night mode from the same
        // lineColor.
        NTTrafficCongestionLineColorParam expressLineColor = lineColor.getExpressLineColorParam(
                dayNightMode);
        // 線の表示パラメータ
        NTTrafficCongestionLineDispParam lineDispParam = NTTrafficCongestionLineDispParam
                .findParamSpec(zoomLevel);
        // 線のサイズ
        NTTrafficCongestionLineSizeParam size = new NTTrafficCongestionLineSizeParam();
        // ScaleMode.DEFAULT reads NTTrafficCongestionLineDefaultSize, and any other scale mode
        // reads NTTrafficCongestionLineFitSize. The two branches fill the same fields the same
        // way.
        if (scaleMode == ScaleMode.DEFAULT) {
            NTTrafficCongestionLineDefaultSize sizeDefault
                    = NTTrafficCongestionLineDefaultSize.findSizeSpec(zoomLevel);
            // The next zoom level's spec is read only to derive the two variation fields.
            NTTrafficCongestionLineDefaultSize nextSizeDefault
                    = NTTrafficCongestionLineDefaultSize.findSizeSpec(zoomLevel + 1);
            // When the next level has no spec, the current spec takes its place, so both
            // variations become zero.
            if (nextSizeDefault == NTTrafficCongestionLineDefaultSize.NONE) {
                nextSizeDefault = sizeDefault;
            }
            size.ordinaryInWidth = sizeDefault.ordinaryInWidth * mDensity;
            size.ordinaryOutWidth = sizeDefault.ordinaryOutWidth * mDensity;
            size.expressInWidth = sizeDefault.expressInWidth * mDensity;
            size.expressOutWidth = sizeDefault.expressOutWidth * mDensity;
            size.ordinaryOffset = sizeDefault.ordinaryOffset * mDensity;
            // Variation is the offset change to the next zoom level, scaled by density. Offsets of
            // 2 at this level and 3 at the next, at density 2, give ordinaryOffset 4 and
            // ordinaryVariation 2.
            size.ordinaryVariation = (nextSizeDefault.ordinaryOffset - sizeDefault.ordinaryOffset)
                            * mDensity;
            size.expressOffset = sizeDefault.expressOffset * mDensity;
            size.expressVariation = (nextSizeDefault.expressOffset - sizeDefault.expressOffset)
                            * mDensity;
            // The dash array holds dashLength then dashInterval, both scaled; spec values 6 and 4
            // at density 2 give {12, 8}.
            size.dashIntervals = new float[]{sizeDefault.dashLength * mDensity,
                    sizeDefault.dashInterval * mDensity};
        } else {
            NTTrafficCongestionLineFitSize sizeFit
                    = NTTrafficCongestionLineFitSize.findSizeSpec(zoomLevel);
            NTTrafficCongestionLineFitSize nextSizeFit
                    = NTTrafficCongestionLineFitSize.findSizeSpec(zoomLevel + 1);
            // Same fallback as the default branch: no spec for the next level means zero
            // variation.
            if (nextSizeFit == NTTrafficCongestionLineFitSize.NONE) {
                nextSizeFit = sizeFit;
            }
            size.ordinaryInWidth = sizeFit.ordinaryInWidth * mDensity;
            size.ordinaryOutWidth = sizeFit.ordinaryOutWidth * mDensity;
            size.expressInWidth = sizeFit.expressInWidth * mDensity;
            size.expressOutWidth = sizeFit.expressOutWidth * mDensity;
            size.ordinaryOffset = sizeFit.ordinaryOffset * mDensity;
            size.ordinaryVariation = (nextSizeFit.ordinaryOffset - sizeFit.ordinaryOffset)
                            * mDensity;
            size.expressOffset = sizeFit.expressOffset * mDensity;
            size.expressVariation = (nextSizeFit.expressOffset - sizeFit.expressOffset)
                            * mDensity;
            size.dashIntervals = new float[]{sizeFit.dashLength * mDensity,
                    sizeFit.dashInterval * mDensity};
        }

        return createPainterHolder(ordinaryLineColor, expressLineColor, lineDispParam, size,
                showArrowVics, showArrowProbe);
    }

    /**
     * 渋滞線Painterホルダーを作成する.
     *
     * @param zoomLevel ズームレベル
     * @param dayNightMode 昼/夜
     * @param scaleMode 表示スケール
     * @param showArrowVics VICS矢印表示
     * @param showArrowProbe プローブ矢印表示
     * @return 渋滞線Painterホルダー
     */
    public NTTrafficCongestionPainterHolder createPainterHolder(
            int zoomLevel, DayNightMode dayNightMode, ScaleMode scaleMode,
            boolean showArrowVics, boolean showArrowProbe) {
        // Uses the shared DEFAULT_LINE_COLOR, so every holder built by this overload draws with
        // the same colour set.
        return createPainterHolder(zoomLevel, dayNightMode, scaleMode, DEFAULT_LINE_COLOR,
                showArrowVics, showArrowProbe);
    }

}
