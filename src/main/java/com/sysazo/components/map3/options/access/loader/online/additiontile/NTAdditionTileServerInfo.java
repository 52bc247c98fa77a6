package com.sysazo.components.map3.options.access.loader.online.additiontile;

import com.sysazo.components.map3.options.access.loader.online.additiontile.internal.NTAdditionTileUriBuilder;

import app.map.overlay.TileCoordinate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callout.TrafficTypes;

/**
 * 追加タイル用のサーバー情報を持つクラス.<br>
 */
public class NTAdditionTileServerInfo implements NTAdditionTileServerInfoListener {

    private final String mSerial;
    private final List<String> mCopyright;
    private final NTAdditionTileUriBuilder mMainUrlBuilder;
    private final int mMinZoomLevel;
    private final int mMaxZoomLevel;
    private final Map<String, String> mWebHeaders;

    /**
     * コンストラクタ.
     *
     * @param serial           地図のシリアル
     * @param copyright        コピーライト
     * @param baseUrl          リクエストURL
     * @param minZoomLevel     最小表示ズームレベル
     * @param maxZoomLevel     最大表示ズームレベル
     */
    public NTAdditionTileServerInfo(final String serial,
            final List<String> copyright,
            final String baseUrl,
            final int minZoomLevel,
            final int maxZoomLevel) {
        // The short form supplies fresh empty HashMaps, so such a server has no extra query
        // parameters and getHeaders returns an empty, non-null map.
        this(serial, copyright, baseUrl, minZoomLevel, maxZoomLevel, new HashMap<String, String>(), new HashMap<String, String>());
    }

    /**
     * コンストラクタ.
     *
     * @param serial           地図のシリアル
     * @param copyright        コピーライト
     * @param baseUrl          リクエストURL
     * @param minZoomLevel     最小表示ズームレベル
     * @param maxZoomLevel     最大表示ズームレベル
     * @param parameters       GETリクエストのパラメータ
     * @param headers          WEBヘッダー
     */
    public NTAdditionTileServerInfo(final String serial,
            final List<String> copyright,
            final String baseUrl,
            final int minZoomLevel,
            final int maxZoomLevel,
            final Map<String, String> parameters,
            final Map<String, String> headers) {
        mSerial = serial;
        mCopyright = copyright;
        // Built once here and reused for every tile by getRequestUrl.
        mMainUrlBuilder = new NTAdditionTileUriBuilder(baseUrl, parameters);
        mMinZoomLevel = minZoomLevel;
        mMaxZoomLevel = maxZoomLevel;
        // Stored as passed, without copying, so getHeaders hands back the caller's own map.
        mWebHeaders = headers;
    }

    @Override
    public List<String> getCopyright() {
        return mCopyright;
    }

    /**
     * The status argument is not consulted; every code, whatever its value, yields
     * FAILURE_WILL_RETRY.
     */
    @Override
    public TrafficTypes.UpdateResult getErrorHandlingType(final int status) {
        // 失敗したら必ずリトライする.
        return TrafficTypes.UpdateResult.FAILURE_WILL_RETRY;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mWebHeaders;
    }

    @Override
    public int getMaxZoomLevel() {
        return mMaxZoomLevel;
    }

    @Override
    public int getMinZoomLevel() {
        return mMinZoomLevel;
    }

    @Override
    public String getRequestUrl(final TileCoordinate coordinate) {
        return mMainUrlBuilder.makeTileURL(coordinate);
    }

    @Override
    public String getSerial() {
        return mSerial;
    }
}
