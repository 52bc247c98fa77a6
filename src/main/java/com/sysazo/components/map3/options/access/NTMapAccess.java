/*
 * Abstract source of data loaders for the map. A subclass must supply the default datum and
 * overrides whichever create methods it supports, each returning a loader interface instance.
 * Every factory in the base returns null, so each loader is opt-in, and code that gets loaders
 * from an access object has to allow for null on any of them. The only shared state is the Android
 * context given to the constructor, kept for subclasses to use when building loaders. Three
 * factories take a datum argument, so a subclass can build those loaders for a chosen geodetic
 * system rather than only the default one.
 */
package com.sysazo.components.map3.options.access;

import android.content.Context;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.options.access.loader.INTAdditionTileLoader;
import com.sysazo.components.map3.options.access.loader.INTAdministrativeCodeLoader;
import com.sysazo.components.map3.options.access.loader.INTAdministrativePolygonLoader;
import com.sysazo.components.map3.options.access.loader.INTAnnotationAlongLineLoader;
import com.sysazo.components.map3.options.access.loader.INTBusRouteLoader;
import com.sysazo.components.map3.options.access.loader.INTBrasaTecLoader;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteInfoLoader;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteShapeLoader;
import com.sysazo.components.map3.options.access.loader.INTDefinedRegulationLoader;
import com.sysazo.components.map3.options.access.loader.INTElevationLoader;
import com.sysazo.components.map3.options.access.loader.INTGridSollaRexLoader;
import com.sysazo.components.map3.options.access.loader.INTGridWeatherLoader;
import com.sysazo.components.map3.options.access.loader.INTHolidayLoader;
import com.sysazo.components.map3.options.access.loader.INTLandmarkLoader;
import com.sysazo.components.map3.options.access.loader.INTMapAnnotationLoader;
import com.sysazo.components.map3.options.access.loader.INTMapCaptureLoader;
import com.sysazo.components.map3.options.access.loader.INTMapIndoorLoader;
import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.INTMapMarsConfigLoader;
import com.sysazo.components.map3.options.access.loader.INTMapSatelliteLoader;
import com.sysazo.components.map3.options.access.loader.INTMapSpotLoader;
import com.sysazo.components.map3.options.access.loader.INTMeshClusterLoader;
import com.sysazo.components.map3.options.access.loader.INTLorvaNoLoader;
import com.sysazo.components.map3.options.access.loader.INTPaletteLoader;
import com.sysazo.components.map3.options.access.loader.INTPollenLoader;
import com.sysazo.components.map3.options.access.loader.INTPostalCodeShapeAreaPolygonLoader;
import com.sysazo.components.map3.options.access.loader.INTPostalCodeShapeCodeLoader;
import com.sysazo.components.map3.options.access.loader.INTRainfallLoader;
import com.sysazo.components.map3.options.access.loader.INTRoadRegulationLoader;
import com.sysazo.components.map3.options.access.loader.INTRoadWidthLoader;
import com.sysazo.components.map3.options.access.loader.INTRoadsideTreeLoader;
import com.sysazo.components.map3.options.access.loader.INTSnowCoverLoader;
import com.sysazo.components.map3.options.access.loader.INTSnowDepthLoader;
import com.sysazo.components.map3.options.access.loader.INTTemperatureLoader;
import com.sysazo.components.map3.options.access.loader.INTThunderLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficCongestionLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficFineLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficRegulationLoader;
import com.sysazo.components.map3.options.access.loader.INTTrainRouteLoader;
import com.sysazo.components.map3.options.access.loader.INTTurnRestrictionLoader;
import com.sysazo.components.map3.options.access.loader.INTTyphoonLoader;
import com.sysazo.components.map3.options.access.loader.INTUvRaysLoader;
import com.sysazo.components.map3.options.access.loader.INTWindblowLoader;

import java.util.Map;

/**
 * Only getDefaultDatum is abstract, so a concrete subclass must implement it, while every other
 * method may keep its null-returning default.
 */
public abstract class NTMapAccess {

    /**
     * Protected and not final, so subclasses can read it and could also reassign it; the base
     * never reads it after storing it.
     */
    protected Context mContext;

    /**
     * Protected, so instances exist only through subclasses; the context is stored as given, with
     * no null check.
     */
    protected NTMapAccess(Context context) {
        mContext = context;
    }

    /**
     * [JA] マップアノテーション取得インターフェースを生成します。
     *
     * @return マップアノテーション取得インターフェース
     */
    public INTMapAnnotationLoader createMapAnnotationLoader() {
        // Returning null means the feature is absent unless overridden; the same holds for every
        // factory below, so a subclass enables a feature just by overriding its method.
        return null;
    }

    /**
     * [JA] 地図取得インターフェースを生成します。
     *
     * @return 地図取得インターフェース
     */
    public INTMapLoader createMapLoader() {
        // Null by default like the rest; nothing in the base makes this one mandatory, only
        // getDefaultDatum is.
        return null;
    }

    /**
     * [JA] デフォルトデータムを取得します。
     *
     * @return デフォルトデータム
     */
    public abstract NTDatum getDefaultDatum();

    /**
     * [JA] 地図パレット情報取得インターフェースを生成します。
     *
     * @return 地図パレット情報取得インターフェース
     */
    public INTPaletteLoader createPaletteLoader() {
        // Null unless overridden; the base gives no fallback palette.
        return null;
    }

    /**
     * [JA] 地図スポット情報取得インターフェースを生成します。
     *
     * @param datum 使用測地系
     * @return 地図スポット情報取得インターフェース
     */
    public INTMapSpotLoader createMapSpotLoader(NTDatum datum) {
        // The base ignores the datum argument; an override decides which geodetic system the spot
        // loader uses, which may differ from getDefaultDatum.
        return null;
    }

    /**
     * [JA] 祝日情報取得インターフェースを生成します。
     *
     * @return 祝日情報取得インターフェース
     */
    public INTHolidayLoader createHolidayLoader() {
        return null;
    }

    /**
     * [JA] マップ構内図情報取得インターフェースを生成します。
     *
     * @return マップ構内図情報取得インターフェース
     */
    public INTMapIndoorLoader createIndoorLoader() {
        return null;
    }

    /**
     * [JA] 衛星画像取得インターフェースを生成します。
     *
     * @return 衛星画像取得インターフェース
     */
    public INTMapSatelliteLoader createSatelliteLoader() {
        return null;
    }

    /**
     * [JA] タイルを追加する配信サーバ情報を取得します。
     *
     * @return タイルを追加する配信サーバ情報
     */
    public Map<String, INTAdditionTileLoader> createAdditionTileLoaderMap() {
        // Returns a map of loaders keyed by string rather than a single loader, so one access
        // object can offer several addition-tile loaders; the base returns null, not an empty map,
        // so callers must check before iterating.
        return null;
    }

    /**
     * [JA] Mars設定情報取得インターフェースを生成します。
     *
     * @return Mars設定情報取得インターフェース
     */
    public INTMapMarsConfigLoader createMapMarsConfigLoader() {
        // Null by default; this and the other no-argument factories take no datum, so any
        // coordinate system they need must come from the subclass itself, for example through
        // getDefaultDatum.
        return null;
    }

    /**
     * [JA] 渋滞情報取得インターフェースを生成します。
     *
     * @return 渋滞情報取得インターフェース
     */
    public INTTrafficCongestionLoader createTrafficCongestionLoader() {
        // Congestion, regulation, fine, defined regulation and road regulation each have their own
        // factory, so a subclass may provide any subset of them; each is null until overridden.
        return null;
    }

    /**
     * [JA] 規制情報取得インターフェースを生成します。
     *
     * @return 規制情報取得インターフェース
     */
    public INTTrafficRegulationLoader createTrafficRegulationLoader() {
        return null;
    }

    /**
     * [JA] 渋滞細街路情報取得インターフェースを生成します。
     *
     * @return 渋滞細街路情報取得インターフェース
     */
    public INTTrafficFineLoader createTrafficFineLoader() {
        return null;
    }

    /**
     * [JA] 独自規制リンク情報を取得します。
     *
     * @return 独自規制リンク情報
     */
    public INTDefinedRegulationLoader createDefinedRegulationLoader() {
        return null;
    }

    /**
     * [JA] 道路規制情報取得インターフェースを生成します。
     *
     * @return 道路規制情報取得インターフェース
     */
    public INTRoadRegulationLoader createRoadRegulationLoader() {
        return null;
    }

    /**
     * [JA] 道幅情報を取得します。
     *
     * @param datum 測地系
     * @return 指定測地系の道幅情報取得インターフェース
     */
    public INTRoadWidthLoader createRoadWidthLoader(NTDatum datum) {
        // Like createMapSpotLoader, takes a datum that the base ignores; an override can return a
        // loader tied to that geodetic system.
        return null;
    }

    /**
     * [JA] 街路樹情報を取得します。
     *
     * @param datum 測地系
     * @return 指定測地系の街路樹情報取得インターフェース
     */
    public INTRoadsideTreeLoader createRoadsideTreeLoader(NTDatum datum) {
        // Datum-specific like createRoadWidthLoader; the base returns null whatever datum is
        // passed, including null.
        return null;
    }

    /**
     * [JA] 行政区域コード情報を取得します。
     *
     * @return 行政区域コード情報を取得
     */
    public INTAdministrativeCodeLoader createAdministrativeCodeLoader() {
        // Administrative codes and polygons come from separate methods, so a subclass can supply
        // codes without polygons or the reverse.
        return null;
    }

    /**
     * [JA] 行政区域ポリゴン情報取得インターフェースを生成します。
     *
     * @return 行政区域ポリゴン情報取得インターフェース
     */
    public INTAdministrativePolygonLoader createAdministrativePolygonLoader() {
        return null;
    }

    /**
     * [JA] 右左折規制情報の取得インターフェースを生成します。
     *
     * @return 右左折規制情報の取得インターフェース
     */
    public INTTurnRestrictionLoader createTurnRestrictionLoader() {
        return null;
    }

    /**
     * [JA] エリアコード情報を取得します。
     *
     * @return エリアコード情報を取得
     */
    public INTPostalCodeShapeCodeLoader createPostalCodeShapeCodeLoader() {
        // Postal code shape codes and area polygons are likewise split into two independent
        // factories, each null by default.
        return null;
    }

    /**
     * [JA] エリアポリゴン情報を取得します。
     *
     * @return エリアポリゴン情報を取得
     */
    public INTPostalCodeShapeAreaPolygonLoader createPostalCodeShapeAreaPolygonLoader() {
        return null;
    }

    /**
     * [JA] 標高タイルの取得インターフェースを生成します。
     *
     * @return 標高タイルの取得インターフェース
     */
    public INTElevationLoader createElevationLoader() {
        return null;
    }

    /**
     * [JA] 混雑情報取得インターフェースを生成します。
     *
     * @return 混雑情報取得インターフェース
     */
    public INTBrasaTecLoader createBrasaTecLoader() {
        return null;
    }

    /**
     * [JA] 降水情報取得インターフェースを生成します。
     *
     * @return 降水情報取得インターフェース
     */
    public INTRainfallLoader createRainfallLoader() {
        // The factories from here through createWindblowLoader are independent of one another and
        // all null in the base, so each feature is switched on per subclass.
        return null;
    }

    /**
     * [JA] 紫外線情報取得インターフェースを生成します。
     *
     * @return 紫外線情報取得インターフェース
     */
    public INTUvRaysLoader createUvRaysLoader() {
        return null;
    }

    /**
     * [JA] グリッド天気情報取得インターフェースを生成します。
     *
     * @return グリッド天気情報取得インターフェース
     */
    public INTGridWeatherLoader createGridWeatherLoader() {
        return null;
    }

    /**
     * [JA] 花粉情報取得インターフェースを生成します。
     *
     * @return 花粉情報取得インターフェース
     */
    public INTPollenLoader createPollenLoader() {
        return null;
    }

    /**
     * [JA] グリッド凍結路面情報取得インターフェースを生成します。
     *
     * @return グリッド凍結路面情報取得インターフェース
     */
    public INTGridSollaRexLoader createGridSollaRexLoader() {
        return null;
    }

    /**
     * [JA] 気温情報取得インターフェースを生成します。
     *
     * @return 気温情報取得インターフェース
     */
    public INTTemperatureLoader createTemperatureLoader() {
        return null;
    }

    /**
     * [JA] 台風情報取得インターフェースを生成します。
     *
     * @return 台風情報取得インターフェース
     */
    public INTTyphoonLoader createTyphoonLoader() {
        return null;
    }

    /**
     * [JA] 積雪情報取得インターフェースを生成します。
     *
     * @return 積雪情報取得インターフェース
     */
    public INTSnowCoverLoader createSnowCoverLoader() {
        return null;
    }

    /**
     * [JA] 雪の深さ情報取得インターフェースを生成します。
     *
     * @return 雪の深さ情報取得インターフェース
     */
    public INTSnowDepthLoader createSnowDepthLoader() {
        return null;
    }

    /**
     * [JA] Windblow情報取得インターフェースを生成します。
     *
     * @return Windblow情報取得インターフェース
     */
    public INTWindblowLoader createWindblowLoader() {
        return null;
    }

    /**
     * [JA] 電車路線情報を取得します。
     *
     * @return 電車路線情報取得インターフェース
     */
    public INTTrainRouteLoader createTrainRouteLoader() {
        // Train and bus route loaders are separate, each null by default.
        return null;
    }

    /**
     * [JA] バス情報を取得します。
     *
     * @return バス情報取得インターフェース
     */
    public INTBusRouteLoader createBusRouteLoader() {
        return null;
    }

    /**
     * [JA] 開通道路情報を取得します。
     *
     * @return 開通道路情報取得インターフェース
     */
    public INTLorvaNoLoader createLorvaNoLoader() {
        // The base caches no loader instance, so whether repeated calls share one loader or create
        // a new one is decided entirely by the override.
        return null;
    }

    /**
     * [JA] 線に沿ったアノテーションの取得インターフェースを生成します。
     *
     * @return 線に沿ったアノテーションの取得インターフェース
     */
    public INTAnnotationAlongLineLoader createAnnotationAlongLineLoader() {
        return null;
    }

    /**
     * [JA] オリジナルルート情報を取得します。
     *
     * @return オリジナルルート情報取得インターフェース
     */
    public INTCustomizedRouteInfoLoader createCustomizedRouteInfoLoader() {
        // Customized route info and shape come from two factories, so a subclass can offer one
        // without the other.
        return null;
    }

    /**
     * [JA] オリジナルルート形状を取得します。
     *
     * @return オリジナルルート形状取得インターフェース
     */
    public INTCustomizedRouteShapeLoader createCustomizedRouteShapeLoader() {
        return null;
    }

    /**
     * [JA] メッシュごとのクラスタ取得インターフェースを生成します。
     *
     * @return メッシュごとのクラスタ取得インターフェース
     */
    public INTMeshClusterLoader createMeshClusterLoader() {
        return null;
    }

    /**
     * [JA] 地図キャプチャ取得インターフェースを生成します。
     *
     * @return 地図キャプチャ取得インターフェース
     */
    public INTMapCaptureLoader createMapCaptureLoader() {
        // Nothing in the base ties capture to createMapLoader, so a subclass that needs both must
        // override both.
        return null;
    }


    /**
     * [JA] 雷情報取得インターフェースを生成します。
     *
     * @return 雷情報取得インターフェース
     */
    public INTThunderLoader createThunderLoader() {
        return null;
    }

    /**
     * [JA] ランドマーク取得インターフェースを生成します。
     *
     * @return ランドマーク取得インターフェース
     */
    public INTLandmarkLoader createLandmarkLoader() {
        // As with every factory here, the base never calls this itself, so the order in which
        // callers request loaders does not matter to the base.
        return null;
    }
}
