/*
 * Color palettes for drawing routes. Each car constant holds an outer, inner and center color, the
 * walk enum has a single set, and two lookups pick a palette from a route category.
 * getCarColorType gives toll, unwarranted and restricted categories their own palettes and every
 * other category ORDINARY, while getWalkColorType ignores the category.
 */
package com.sysazo.travel.map.feature;

import com.sysazo.components.map3.render.ndk.gl.route.NTNvRs6RoutePaintSelector;

public class FeatureColorData {

    enum CarColorType {
        ORDINARY(0xff0a6400, 0xff0afa46, 0xffb9faa5),
        /**
         * 高速色.
         */
        EXPRESS(0xff005587, 0xff00fffa, 0xffb4fff0),
        /**
         * 裏道色.
         */
        MINOR_STREET(0xff732819, 0xffff9b9b, 0xffffbeb4),
        /**
         * getCarColorType returns RESTRICTED_DAY for restricted routes and never returns
         * RESTRICTED_NIGHT.
         */
        RESTRICTED_DAY(0xff191919, 0xff9b9b9b, 0xffc8c8c8),
        RESTRICTED_NIGHT(0xfff0f0f0, 0xff323232, 0xff5a5a5a);

        public final int outColor;
        public final int inColor;
        public final int centerColor;

        CarColorType(int outColor, int inColor, int centerColor) {
            this.outColor = outColor;
            this.inColor = inColor;
            this.centerColor = centerColor;
        }
    }

    enum WalkColorType {
        DEFAULT(0xff50b8da, 0xff6ac7e6, 0xff6ac7e6);

        public final int outColor;
        public final int inColor;
        public final int centerColor;

        WalkColorType(int outColor, int inColor, int centerColor) {
            this.outColor = outColor;
            this.inColor = inColor;
            this.centerColor = centerColor;
        }
    }

    static CarColorType getCarColorType(NTNvRs6RoutePaintSelector.NTRs6RouteCategory category) {
        CarColorType carColorType;
        // A null category throws NullPointerException when the switch reads it. E.g. TOLL yields
        // EXPRESS, and any category without its own case falls to ORDINARY.
        switch (category) {
            case TOLL:
                carColorType = CarColorType.EXPRESS;
                break;
            case UNWARRANTED:
                carColorType = CarColorType.MINOR_STREET;
                break;
            case RESTRICTED:
                carColorType = CarColorType.RESTRICTED_DAY;
                break;
            default:
                carColorType = CarColorType.ORDINARY;
                break;
        }
        return carColorType;
    }

    static WalkColorType getWalkColorType(NTNvRs6RoutePaintSelector.NTRs6RouteCategory category) {
        // Every category, null included, gets DEFAULT because the argument is never read.
        return WalkColorType.DEFAULT;
    }
}
