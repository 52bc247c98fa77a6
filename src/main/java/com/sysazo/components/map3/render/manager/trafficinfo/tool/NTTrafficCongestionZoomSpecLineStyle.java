/*
 * Holds per-zoom lookup tables for drawing congestion lines, as three enums keyed by zoom level 8
 * to 24. Two of them give pixel-independent sizes for ordinary roads and expressways: line widths,
 * side offsets and dash settings. The first is the fit-size table and the second is the
 * default-size table. The third says which road classes are drawn at each zoom and whether arrows
 * and the fine overlay are shown. Each enum has a static lookup that matches the zoom exactly and
 * falls back to its NONE constant, so callers get a row rather than null.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.tool;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import callout.TrafficTypes;

/** 渋滞線描画のズームレベル明示クラス */
public class NTTrafficCongestionZoomSpecLineStyle {
    /** ズームレベル参照列挙型(ダイナミック線幅) */
    public enum NTTrafficCongestionLineFitSize {
        /**
         * Fallback row: its zoomLevel of -1 matches no real zoom, and every size value is zero.
         * Arguments in each row follow the constructor order: zoom, ordinary in/out width, express
         * in/out width, ordinary offset, express offset, dash length, dash interval.
         */
        NONE(-1, 0, 0, 0, 0, 0, 0, 0, 0),
        /**
         * From zoom 8 to 11 the ordinary-road widths and offset are zero and only expressway sizes
         * are set. Ordinary sizes start at zoom 12.
         */
        ZOOM8(8, 0, 0, 3.0f, 5.0f, 0, 0, 8, 2.0f),
        ZOOM9(9, 0, 0, 3.0f, 5.0f, 0, 1.5f, 8, 2.0f),
        ZOOM10(10, 0, 0, 3.5f, 5.0f, 0, 2.2f, 8, 2.0f),
        ZOOM11(11, 0, 0, 3.5f, 5.0f, 0, 2.0f, 8, 2.0f),
        ZOOM12(12, 2.0f, 4.0f, 4.0f, 6.0f, 1.4f, 2.3f, 8, 2.0f),
        ZOOM13(13, 2.5f, 4.0f, 4.0f, 6.0f, 1.4f, 2.3f, 8, 2.0f),
        ZOOM14(14, 2.5f, 3.8f, 4.0f, 6.0f, 1.6f, 2.0f, 8, 2.0f),
        ZOOM15(15, 2.5f, 4.5f, 4.5f, 7.0f, 1.6f, 1.5f, 10, 2.0f),
        ZOOM16(16, 2.8f, 5.5f, 5.5f, 7.0f, 2.6f, 4.0f, 12, 2.0f),
        ZOOM17(17, 3.2f, 5.5f, 5.5f, 7.0f, 6.0f, 4.5f, 12, 2.0f),
        /**
         * From zoom 18 upward the ordinary offset grows steeply (9, 20, 40, 70, 110, 150, 200),
         * while the expressway offset stays at 6.5.
         */
        ZOOM18(18, 4.0f, 5.5f, 5.5f, 7.0f, 9.0f, 6.5f, 18, 2.0f),
        ZOOM19(19, 4.0f, 5.5f, 6.0f, 7.5f, 20.0f, 6.5f, 18, 2.0f),
        ZOOM20(20, 4.0f, 5.5f, 6.0f, 7.5f, 40.0f, 6.5f, 18, 2.0f),
        ZOOM21(21, 4.0f, 5.5f, 6.0f, 7.5f, 70.0f, 6.5f, 18, 2.0f),
        ZOOM22(22, 4.0f, 5.5f, 6.5f, 8.0f, 110.0f, 6.5f, 22, 2.0f),
        ZOOM23(23, 4.0f, 5.5f, 6.5f, 8.0f, 150.0f, 6.5f, 22, 2.0f),
        ZOOM24(24, 4.0f, 5.5f, 6.5f, 8.0f, 200.0f, 6.5f, 22, 2.0f);

        /** ズームレベル. */
        public final int zoomLevel;

        /** 一般道内側メインラインの線幅 */
        public final float ordinaryInWidth;
        /** 一般道外側ラインの線幅 */
        public final float ordinaryOutWidth;
        /** 高速道路内側メインラインの線幅 */
        public final float expressInWidth;
        /** 高速道路外側ラインの線幅 */
        public final float expressOutWidth;
        /** 一般道へのオフセット値 */
        public final float ordinaryOffset;
        /** 高速道路へのオフセット値 */
        public final float expressOffset;
        /** 矢印描画時の設定 */
        public final float dashLength;
        /**
         * Paired with dashLength. It is 2.0 in every row, while dashLength steps up: 8 up to zoom
         * 14, 10 at 15, 12 at 16–17, 18 at 18–21 and 22 at 22–24.
         */
        public final float dashInterval;

        /**
         * コンストラクタ
         *
         * @param zoomLevel         ズームレベル
         * @param ordinaryInWidth   一般道メイン線幅
         * @param ordinaryOutWidth  一般道サイド線幅
         * @param expressInWidth    高速道メイン線幅
         * @param expressOutWidth   高速道サイド線幅
         * @param ordinaryOffset    一般道へのオフセット値
         * @param expressOffset     高速道へのオフセット値
         * @param dashLength        矢印描画時の設定プロパティ値
         * @param dashInterval 矢印描画時の設定プロパティ値
         */
        NTTrafficCongestionLineFitSize(final int zoomLevel, final float ordinaryInWidth,
                                       final float ordinaryOutWidth, final float expressInWidth,
                                       final float expressOutWidth, final float ordinaryOffset,
                                       final float expressOffset, final float dashLength, final float dashInterval) {
            // Only copies arguments into the same-named final fields. A new row must list its
            // values in exactly this parameter order, or widths and offsets silently swap.
            this.zoomLevel = zoomLevel;
            this.ordinaryInWidth = ordinaryInWidth;
            this.ordinaryOutWidth = ordinaryOutWidth;
            this.expressInWidth = expressInWidth;
            this.expressOutWidth = expressOutWidth;
            this.ordinaryOffset = ordinaryOffset;
            this.expressOffset = expressOffset;
            this.dashLength = dashLength;
            this.dashInterval = dashInterval;
        }

        /**
         * ズームレベル指定FitSizeをサーチ
         * 見当たらない場合は空の指定を返す
         *
         * @param zoomLevel 指定ズーム
         * @return 見当たらない場合は空の指定を返す
         */
        static NTTrafficCongestionLineFitSize findSizeSpec(final int zoomLevel) {
            // Linear scan over values() in declaration order, returning the first row whose
            // zoomLevel equals the argument. For example, 12 returns ZOOM12. Any zoom outside
            // 8–24, such as 7 or 25, reaches the NONE return. Passing -1 returns NONE through the
            // loop, because NONE is declared first with that level.
            for (final NTTrafficCongestionLineFitSize spec : NTTrafficCongestionLineFitSize.values()) {
                if (zoomLevel == spec.zoomLevel) {
                    return spec;
                }
            }
            // No row matched, so the all-zero row is returned instead of null.
            return NONE;
        }
    }

    /** ズームレベル参照列挙型(デフォルト線幅) */
    public enum NTTrafficCongestionLineDefaultSize {
        /**
         * Same layout as the fit-size table, but with larger offsets at low zoom. At zoom 12, for
         * example, the ordinary/express offsets are 2.0/4.5 here against 1.4/2.3 in the fit table.
         * Widths also differ at zooms 15–18. Rows for zooms 19–24 are identical in both tables.
         */
        NONE(-1, 0, 0, 0, 0, 0, 0, 0, 0),
        ZOOM8(8, 0, 0, 3.0f, 5.0f, 0, 0, 8, 2.0f),
        ZOOM9(9, 0, 0, 3.0f, 5.0f, 0, 2.5f, 8, 2.0f),
        ZOOM10(10, 0, 0, 3.5f, 5.0f, 0, 3.5f, 8, 2.0f),
        ZOOM11(11, 0, 0, 3.5f, 5.0f, 0, 4.0f, 8, 2.0f),
        ZOOM12(12, 2.0f, 4.0f, 4.0f, 6.0f, 2.0f, 4.5f, 8, 2.0f),
        ZOOM13(13, 2.5f, 4.0f, 4.0f, 6.0f, 2.0f, 5.0f, 8, 2.0f),
        /**
         * The expressway offset in this table rises 0, 2.5, 3.5, 4.0, 4.5, 5.0, 6.0 from zoom 8 to
         * 14, then stays at 6.5.
         */
        ZOOM14(14, 2.5f, 3.8f, 4.0f, 6.0f, 3.0f, 6.0f, 8, 2.0f),
        ZOOM15(15, 2.8f, 4.8f, 5.0f, 7.0f, 4.5f, 6.5f, 10, 2.0f),
        ZOOM16(16, 3.2f, 5.5f, 5.5f, 7.0f, 4.5f, 6.5f, 12, 2.0f),
        ZOOM17(17, 4.0f, 5.5f, 5.5f, 7.0f, 6.0f, 6.5f, 12, 2.0f),
        ZOOM18(18, 4.0f, 5.5f, 6.0f, 7.5f, 9.0f, 6.5f, 18, 2.0f),
        ZOOM19(19, 4.0f, 5.5f, 6.0f, 7.5f, 20.0f, 6.5f, 18, 2.0f),
        ZOOM20(20, 4.0f, 5.5f, 6.0f, 7.5f, 40.0f, 6.5f, 18, 2.0f),
        ZOOM21(21, 4.0f, 5.5f, 6.0f, 7.5f, 70.0f, 6.5f, 18, 2.0f),
        ZOOM22(22, 4.0f, 5.5f, 6.5f, 8.0f, 110.0f, 6.5f, 22, 2.0f),
        ZOOM23(23, 4.0f, 5.5f, 6.5f, 8.0f, 150.0f, 6.5f, 22, 2.0f),
        ZOOM24(24, 4.0f, 5.5f, 6.5f, 8.0f, 200.0f, 6.5f, 22, 2.0f);

        /** ズームレベル. */
        public final int zoomLevel;

        /** 一般道内側メインラインの線幅 */
        public final float ordinaryInWidth;
        /** 一般道外側ラインの線幅 */
        public final float ordinaryOutWidth;
        /** 高速道路内側メインラインの線幅 */
        public final float expressInWidth;
        /** 高速道路外側ラインの線幅 */
        public final float expressOutWidth;
        /** 一般道へのオフセット値 */
        public final float ordinaryOffset;
        /** 高速道路へのオフセット値 */
        public final float expressOffset;
        /** 矢印描画時の設定 */
        public final float dashLength;
        /**
         * Paired with dashLength. It is 2.0 in every row.
         */
        public final float dashInterval;

        /**
         * コンストラクタ
         *
         * @param zoomLevel         ズームレベル
         * @param ordinaryInWidth   一般道メイン線幅
         * @param ordinaryOutWidth  一般道サイド線幅
         * @param expressInWidth    高速道メイン線幅
         * @param expressOutWidth   高速道サイド線幅
         * @param ordinaryOffset    一般道へのオフセット値
         * @param expressOffset     高速道へのオフセット値
         * @param dashLength        矢印描画時の設定プロパティ値
         * @param dashInterval 矢印描画時の設定プロパティ値
         */
        NTTrafficCongestionLineDefaultSize(final int zoomLevel, final float ordinaryInWidth,
                                           final float ordinaryOutWidth, final float expressInWidth,
                                           final float expressOutWidth, final float ordinaryOffset,
                                           final float expressOffset, final float dashLength, final float dashInterval) {
            // Plain field copy. Row values must follow this parameter order.
            this.zoomLevel = zoomLevel;
            this.ordinaryInWidth = ordinaryInWidth;
            this.ordinaryOutWidth = ordinaryOutWidth;
            this.expressInWidth = expressInWidth;
            this.expressOutWidth = expressOutWidth;
            this.ordinaryOffset = ordinaryOffset;
            this.expressOffset = expressOffset;
            this.dashLength = dashLength;
            this.dashInterval = dashInterval;
        }

        /**
         * ズームレベル指定DefaultSizeをサーチ
         * 見当たらない場合は空の指定を返す
         *
         * @param zoomLevel 指定ズーム
         * @return 見当たらない場合は空の指定を返す
         */
        static NTTrafficCongestionLineDefaultSize findSizeSpec(final int zoomLevel) {
            // Exact-match linear scan with the same rules as the fit-size lookup: the first row
            // with an equal zoomLevel wins. A zoom outside 8–24 yields NONE.
            for (final NTTrafficCongestionLineDefaultSize spec : NTTrafficCongestionLineDefaultSize.values()) {
                if (zoomLevel == spec.zoomLevel) {
                    return spec;
                }
            }
            return NONE;
        }
    }

    /** ズームレベル参照列挙型 */
    public enum NTTrafficCongestionLineDispParam {
        /**
         * Fallback row with an empty road class list and both flags false. Collections.emptyList
         * is immutable.
         */
        NONE(-1, Collections.<TrafficTypes.RoadClass>emptyList(), false, false),
        /**
         * At zooms 8 and 9 only expressways are listed, and neither arrows nor the fine overlay is
         * enabled.
         */
        ZOOM8(8, Arrays.asList(TrafficTypes.RoadClass.EXPRESS), false, false),
        ZOOM9(9, Arrays.asList(TrafficTypes.RoadClass.EXPRESS), false, false),
        /**
         * The fine overlay flag turns on at zoom 10 and stays true in every later row.
         */
        ZOOM10(10, Arrays.asList(TrafficTypes.RoadClass.EXPRESS), false, true),
        ZOOM11(11, Arrays.asList(TrafficTypes.RoadClass.EXPRESS), false, true),
        /**
         * Road classes accumulate with zoom: zoom 12 adds national and major local roads, and zoom
         * 13 adds prefecture roads.
         */
        ZOOM12(12, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL), false, true),
        ZOOM13(13, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE), false, true),
        /**
         * From zoom 14 up, every row lists all five classes and sets both arrow and fine flags.
         * The lists come from Arrays.asList, which is fixed-size, so classes cannot be added or
         * removed through them.
         */
        ZOOM14(14, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM15(15, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM16(16, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM17(17, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM18(18, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM19(19, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM20(20, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM21(21, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM22(22, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM23(23, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true),
        ZOOM24(24, Arrays.asList(TrafficTypes.RoadClass.EXPRESS, TrafficTypes.RoadClass.NATIONAL, TrafficTypes.RoadClass.MAJOR_LOCAL, TrafficTypes.RoadClass.PREFECTURE, TrafficTypes.RoadClass.MINOR), true, true);

        /** ズームレベル. */
        public final int zoomLevel;
        /** 描画する道路クラスリスト. */
        public List<TrafficTypes.RoadClass> detailRoadTypeList;
        /** 矢印表示設定. */
        public final boolean isArrow;
        /** ファインオーバーレイ表示. */
        public final boolean isShowFine;

        /**
         * コンストラクタ
         *
         * @param zoomLevel         ズームレベル
         * @param detailRoadTypeList 描画する道路クラスリスト
         * @param isArrow           矢印表示設定
         * @param isShowFine        ファインオーバーレイ表示
         */
        NTTrafficCongestionLineDispParam(final int zoomLevel, final List<TrafficTypes.RoadClass> detailRoadTypeList,
                                         final boolean isArrow, final boolean isShowFine) {
            // Stores the list reference as given. Each row keeps the list built in its own
            // constant declaration.
            this.detailRoadTypeList = detailRoadTypeList;
            this.zoomLevel = zoomLevel;
            this.isArrow = isArrow;
            this.isShowFine = isShowFine;
        }

        /**
         * Exact-match linear scan over values(). An unknown zoom returns NONE, whose empty list
         * means no road class matches.
         */
        static NTTrafficCongestionLineDispParam findParamSpec(final int zoomLevel) {
            for (final NTTrafficCongestionLineDispParam spec : NTTrafficCongestionLineDispParam.values()) {
                if (zoomLevel == spec.zoomLevel) {
                    return spec;
                }
            }
            return NONE;
        }
    }
}
