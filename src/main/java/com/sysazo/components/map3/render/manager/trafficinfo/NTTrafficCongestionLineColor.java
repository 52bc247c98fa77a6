/*
 * Holds four sets of congestion-line color parameters, one for each pairing of day or night mode
 * with ordinary or express road. The one- and two-argument constructors spread their arguments
 * across the four slots, and the mode-based getters pick the day set only for DayNightMode.DAY.
 * Every other mode, null included, gets the night set.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import callout.TrafficTypes;

/**
 * 混雑線の色を設定するクラス.
 * <p>
 * 混雑度・昼夜モードにあわせてラインの色を設定出来る。
 * </p>
 */
public class NTTrafficCongestionLineColor {

    private NTTrafficCongestionLineColorParam mDayOrdinaryLineColorParam;
    private NTTrafficCongestionLineColorParam mDayExpressLineColorParam;
    private NTTrafficCongestionLineColorParam mNightOrdinaryLineColorParam;
    private NTTrafficCongestionLineColorParam mNightExpressLineColorParam;

    /**
     * コンストラクタ。
     * <p>
     * 色を昼夜や道路種別で分けない場合のコンストラクタ。
     * </p>
     *
     * @param congestionColorParam 混雑度の色を設定するためのパラメータ
     */
    public NTTrafficCongestionLineColor(NTTrafficCongestionLineColorParam congestionColorParam) {
        // One parameter set fills all four slots, so mode and road type never change the color.
        this(congestionColorParam, congestionColorParam, congestionColorParam, congestionColorParam);
    }

    /**
     * コンストラクタ。
     * <p>
     * 色を一般・有料道路で分ける場合のコンストラクタ。
     * </p>
     *
     * @param ordinaryCongestionColorParam 混雑度の色を設定するためのパラメータ
     * @param expressCongestionColorParam  混雑度の色を設定するためのパラメータ
     */
    public NTTrafficCongestionLineColor(NTTrafficCongestionLineColorParam ordinaryCongestionColorParam, NTTrafficCongestionLineColorParam expressCongestionColorParam) {
        // The night slots reuse the ordinary and express sets, so only road type changes the
        // color.
        this(ordinaryCongestionColorParam, expressCongestionColorParam, ordinaryCongestionColorParam, expressCongestionColorParam);
    }

    /**
     * コンストラクタ。
     * <p>
     * 色を一般・有料道路、昼夜モードで分ける場合に使用するコンストラクタ。
     * </p>
     *
     * @param dayOrdinaryCongestionColorParam   昼間・一般道路のときに適用する混雑度の色を設定するためのパラメータ
     * @param dayExpressCongestionColorParam    昼間・有料道路のときに適用する混雑度の色を設定するためのパラメータ
     * @param nightOrdinaryCongestionColorParam 夜間・一般道路のときに適用する混雑度の色を設定するためのパラメータ
     * @param nightExpressCongestionColorParam  夜間・有料道路のときに適用する混雑度の色を設定するためのパラメータ
     */
    public NTTrafficCongestionLineColor(NTTrafficCongestionLineColorParam dayOrdinaryCongestionColorParam, NTTrafficCongestionLineColorParam dayExpressCongestionColorParam, NTTrafficCongestionLineColorParam nightOrdinaryCongestionColorParam, NTTrafficCongestionLineColorParam nightExpressCongestionColorParam) {
        mDayOrdinaryLineColorParam = dayOrdinaryCongestionColorParam;
        mDayExpressLineColorParam = dayExpressCongestionColorParam;
        mNightOrdinaryLineColorParam = nightOrdinaryCongestionColorParam;
        mNightExpressLineColorParam = nightExpressCongestionColorParam;
    }


    /**
     * デフォルトとなる混雑線の色を生成する。
     */
    public static NTTrafficCongestionLineColor createDefaultLineColor() {
        // Each set takes four line colors and then the text color shared within its mode. All
        // values are six hex digits, so the top byte of each int is zero. The day sets differ in
        // every line color between road types, while the night sets share their first two.
        int dayTextColor = 0xe3e3e3;
        NTTrafficCongestionLineColorParam dayOrdinary = new NTTrafficCongestionLineColorParam(0x961400, 0xd22d2d, 0xd77d41, 0x419141, dayTextColor);
        NTTrafficCongestionLineColorParam dayExpress = new NTTrafficCongestionLineColorParam(0xa5230f, 0xe13c3c, 0xe68c50, 0x4b9b4b, dayTextColor);
        int nightTextColor = 0x000000;
        NTTrafficCongestionLineColorParam nightOrdinary = new NTTrafficCongestionLineColorParam(0x960000, 0xff4646, 0xfa9619, 0x28733c, nightTextColor);
        NTTrafficCongestionLineColorParam nightExpress = new NTTrafficCongestionLineColorParam(0x960000, 0xff4646, 0xff9b1e, 0x37824b, nightTextColor);
        return new NTTrafficCongestionLineColor(dayOrdinary, dayExpress, nightOrdinary, nightExpress);
    }

    /**
     * 昼夜モードに応じ、有料道路の混雑度の色を設定するためのパラメータを返す.
     *
     * @param mode 昼夜モード
     * @return 有料道路の混雑線の色を設定するためのパラメータ
     */
    public NTTrafficCongestionLineColorParam getExpressLineColorParam(TrafficTypes.DayNightMode mode) {
        // Anything but DAY, null included, falls to the night set.
        if (mode == TrafficTypes.DayNightMode.DAY) {
            return mDayExpressLineColorParam;
        } else {
            return mNightExpressLineColorParam;
        }
    }

    /**
     * 昼夜モードに応じ、一般道路の混雑度の色を設定するためのパラメータを返す.
     *
     * @param mode 昼夜モード
     * @return 一般道路の混雑線の色を設定するためのパラメータ
     */
    public NTTrafficCongestionLineColorParam getOrdinaryLineColorParam(TrafficTypes.DayNightMode mode) {
        // Same rule as the express getter: only DAY selects the day set.
        if (mode == TrafficTypes.DayNightMode.DAY) {
            return mDayOrdinaryLineColorParam;
        } else {
            return mNightOrdinaryLineColorParam;
        }
    }

    /**
     * These four getters return a slot directly, regardless of mode.
     */
    public NTTrafficCongestionLineColorParam getDayOrdinaryLineColorParam() {
        return mDayOrdinaryLineColorParam;
    }

    public NTTrafficCongestionLineColorParam getDayExpressLineColorParam() {
        return mDayExpressLineColorParam;
    }

    public NTTrafficCongestionLineColorParam getNightExpressLineColorParam() {
        return mNightExpressLineColorParam;
    }

    public NTTrafficCongestionLineColorParam getNightOrdinaryLineColorParam() {
        return mNightOrdinaryLineColorParam;
    }

}
