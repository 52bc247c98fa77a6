/*
 * Holds one NTTrafficRegulationLineColorParam for day and one for night, and getLineColorParam
 * chooses between them by DayNightMode. The one-argument constructor uses a single param for both
 * slots.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import callout.TrafficTypes;

/**
 * 交通規制ラインの色を表すバリューオブジェクト.
 */
public class NTTrafficRegulationLineColor {

    /**
     * 昼と夜のパラメータ.
     */
    private NTTrafficRegulationLineColorParam mDayLineColorParam;
    private NTTrafficRegulationLineColorParam mNightLineColorParam;

    /**
     * コンストラクタ.
     *
     * @param color 昼夜共通の色パラメータ
     */
    public NTTrafficRegulationLineColor(NTTrafficRegulationLineColorParam color) {
        // Both slots refer to the same instance, so either mode returns it.
        this(color, color);
    }

    /**
     * コンストラクタ.
     *
     * @param dayColor   昼用の色パラメータ
     * @param nightColor 夜用の色パラメータ
     */
    public NTTrafficRegulationLineColor(NTTrafficRegulationLineColorParam dayColor, NTTrafficRegulationLineColorParam nightColor) {
        mDayLineColorParam = dayColor;
        mNightLineColorParam = nightColor;
    }


    /**
     * デフォルトの色パラメータを作成.
     *
     * @return デフォルトのパラメータ
     */
    public static NTTrafficRegulationLineColor createDefaultLineColor() {
        // Day and night are built from the same two values, but as separate objects.
        NTTrafficRegulationLineColorParam dayLineColorParam = new NTTrafficRegulationLineColorParam(0x282828, 0xffffff);
        NTTrafficRegulationLineColorParam nightLineColorParam = new NTTrafficRegulationLineColorParam(0x282828, 0xffffff);
        return new NTTrafficRegulationLineColor(dayLineColorParam, nightLineColorParam);
    }

    /**
     * 色パラメータを取得.
     *
     * @param dayNightMode 昼用または夜用.
     */
    public NTTrafficRegulationLineColorParam getLineColorParam(TrafficTypes.DayNightMode dayNightMode) {
        // Any mode other than DAY, null included, gets the night param.
        if (dayNightMode == TrafficTypes.DayNightMode.DAY) {
            return mDayLineColorParam;
        } else {
            return mNightLineColorParam;
        }
    }

    /**
     * 日中パラメータの取得
     *
     * @return 日中パラメータ
     */
    public NTTrafficRegulationLineColorParam getDayLineColorParam() {
        return mDayLineColorParam;
    }

    /**
     * 夜間パラメータの取得
     *
     * @return 夜間パラメータ
     */
    public NTTrafficRegulationLineColorParam getNightLineColorParam() {
        return mNightLineColorParam;
    }
}
