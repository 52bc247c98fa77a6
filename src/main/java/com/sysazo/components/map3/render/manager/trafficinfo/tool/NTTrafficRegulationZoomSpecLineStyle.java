/*
 * Holds two fixed tables of regulated-section line sizes, one row per integer zoom level from 8 to
 * 24: one table for the default scale and one for the fit scale. Each table has a lookup from zoom
 * level to row, and a zoom without a row gets the all-zero NONE row. The rows for zoom 8 and for
 * 19 to 24 are the same in both tables.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.tool;

/**
 * Line sizes of regulated sections by zoom level (dp), on the congestion line tables: the default
 * scale and the fit scale.
 */
public class NTTrafficRegulationZoomSpecLineStyle {

    /**
     * Default-scale rows. Ordinary widths and offset are 0 up to zoom 11, so only express lines
     * have size there. The ordinary offset grows fast at high zoom, from 9 at zoom 18 to 200 at
     * zoom 24, while the express offset stays at 6.5 from zoom 15 up.
     */
    public enum NTTrafficRegulationLineDefaultSize {
        /**
         * Returned by the lookup for any zoom without a row; every size in it is zero.
         */
        NONE(-1, 0, 0, 0, 0, 0, 0),
        ZOOM8(8, 0, 0, 3.0f, 5.0f, 0, 0),
        ZOOM9(9, 0, 0, 3.0f, 5.0f, 0, 2.5f),
        ZOOM10(10, 0, 0, 3.5f, 5.0f, 0, 3.5f),
        ZOOM11(11, 0, 0, 3.5f, 5.0f, 0, 4.0f),
        ZOOM12(12, 2.0f, 4.0f, 4.0f, 6.0f, 2.0f, 4.5f),
        ZOOM13(13, 2.5f, 4.0f, 4.0f, 6.0f, 2.0f, 5.0f),
        ZOOM14(14, 2.5f, 3.8f, 4.0f, 6.0f, 3.0f, 6.0f),
        ZOOM15(15, 2.8f, 4.8f, 5.0f, 7.0f, 4.5f, 6.5f),
        ZOOM16(16, 3.2f, 5.5f, 5.5f, 7.0f, 4.5f, 6.5f),
        ZOOM17(17, 4.0f, 5.5f, 5.5f, 7.0f, 6.0f, 6.5f),
        ZOOM18(18, 4.0f, 5.5f, 6.0f, 7.5f, 9.0f, 6.5f),
        ZOOM19(19, 4.0f, 5.5f, 6.0f, 7.5f, 20.0f, 6.5f),
        ZOOM20(20, 4.0f, 5.5f, 6.0f, 7.5f, 40.0f, 6.5f),
        ZOOM21(21, 4.0f, 5.5f, 6.0f, 7.5f, 70.0f, 6.5f),
        ZOOM22(22, 4.0f, 5.5f, 6.5f, 8.0f, 110.0f, 6.5f),
        ZOOM23(23, 4.0f, 5.5f, 6.5f, 8.0f, 150.0f, 6.5f),
        ZOOM24(24, 4.0f, 5.5f, 6.5f, 8.0f, 200.0f, 6.5f);

        public final int zoomLevel;
        public final float ordinaryInWidth;
        public final float ordinaryOutWidth;
        public final float expressInWidth;
        public final float expressOutWidth;
        public final float ordinaryOffset;
        public final float expressOffset;

        /**
         * Arguments follow field order: zoom, ordinary in and out width, express in and out width,
         * ordinary offset, express offset. So in ZOOM12, 2.0f and 4.0f are the ordinary widths and
         * 2.0f is the ordinary offset.
         */
        NTTrafficRegulationLineDefaultSize(final int zoomLevel, final float ordinaryInWidth, final float ordinaryOutWidth, final float expressInWidth,
                final float expressOutWidth, final float ordinaryOffset, final float expressOffset) {
            this.zoomLevel = zoomLevel;
            this.ordinaryInWidth = ordinaryInWidth;
            this.ordinaryOutWidth = ordinaryOutWidth;
            this.expressInWidth = expressInWidth;
            this.expressOutWidth = expressOutWidth;
            this.ordinaryOffset = ordinaryOffset;
            this.expressOffset = expressOffset;
        }

        /**
         * Scans the rows in declaration order and returns the one with an equal zoom. The zoom is
         * an int, so a fractional zoom must be made whole first. For example, 12 gives ZOOM12,
         * while 7 or 25 gives NONE.
         */
        static NTTrafficRegulationLineDefaultSize findSizeSpec(final int zoomLevel) {
            for (final NTTrafficRegulationLineDefaultSize spec : values()) {
                if (zoomLevel == spec.zoomLevel) {
                    return spec;
                }
            }
            return NONE;
        }
    }

    /**
     * Fit-scale rows, with the same column order as the default table. Offsets are mostly smaller
     * at middle zooms: zoom 12 has ordinary 1.4 and express 2.3, against 2.0 and 4.5 by default.
     */
    public enum NTTrafficRegulationLineFitSize {
        NONE(-1, 0, 0, 0, 0, 0, 0),
        ZOOM8(8, 0, 0, 3.0f, 5.0f, 0, 0),
        ZOOM9(9, 0, 0, 3.0f, 5.0f, 0, 1.5f),
        ZOOM10(10, 0, 0, 3.5f, 5.0f, 0, 2.2f),
        ZOOM11(11, 0, 0, 3.5f, 5.0f, 0, 2.0f),
        ZOOM12(12, 2.0f, 4.0f, 4.0f, 6.0f, 1.4f, 2.3f),
        ZOOM13(13, 2.5f, 4.0f, 4.0f, 6.0f, 1.4f, 2.3f),
        ZOOM14(14, 2.5f, 3.8f, 4.0f, 6.0f, 1.6f, 2.0f),
        ZOOM15(15, 2.5f, 4.5f, 4.5f, 7.0f, 1.6f, 1.5f),
        ZOOM16(16, 2.8f, 5.5f, 5.5f, 7.0f, 2.6f, 4.0f),
        ZOOM17(17, 3.2f, 5.5f, 5.5f, 7.0f, 6.0f, 4.5f),
        ZOOM18(18, 4.0f, 5.5f, 5.5f, 7.0f, 9.0f, 6.5f),
        ZOOM19(19, 4.0f, 5.5f, 6.0f, 7.5f, 20.0f, 6.5f),
        ZOOM20(20, 4.0f, 5.5f, 6.0f, 7.5f, 40.0f, 6.5f),
        ZOOM21(21, 4.0f, 5.5f, 6.0f, 7.5f, 70.0f, 6.5f),
        ZOOM22(22, 4.0f, 5.5f, 6.5f, 8.0f, 110.0f, 6.5f),
        ZOOM23(23, 4.0f, 5.5f, 6.5f, 8.0f, 150.0f, 6.5f),
        ZOOM24(24, 4.0f, 5.5f, 6.5f, 8.0f, 200.0f, 6.5f);

        public final int zoomLevel;
        public final float ordinaryInWidth;
        public final float ordinaryOutWidth;
        public final float expressInWidth;
        public final float expressOutWidth;
        public final float ordinaryOffset;
        public final float expressOffset;

        NTTrafficRegulationLineFitSize(final int zoomLevel, final float ordinaryInWidth, final float ordinaryOutWidth, final float expressInWidth,
                final float expressOutWidth, final float ordinaryOffset, final float expressOffset) {
            this.zoomLevel = zoomLevel;
            this.ordinaryInWidth = ordinaryInWidth;
            this.ordinaryOutWidth = ordinaryOutWidth;
            this.expressInWidth = expressInWidth;
            this.expressOutWidth = expressOutWidth;
            this.ordinaryOffset = ordinaryOffset;
            this.expressOffset = expressOffset;
        }

        /**
         * Same exact-match scan as the default table, falling back to NONE.
         */
        static NTTrafficRegulationLineFitSize findSizeSpec(final int zoomLevel) {
            for (final NTTrafficRegulationLineFitSize spec : values()) {
                if (zoomLevel == spec.zoomLevel) {
                    return spec;
                }
            }
            return NONE;
        }
    }
}
