package com.sysazo.components.map3.options.access.loader.online.additiontile;

import app.map.overlay.TileCoordinate;

import java.util.List;
import java.util.Map;

import app.http.HeadersProvider;

import callout.TrafficTypes;

/**
 * 追加タイルサーバー情報を管理するインターフェース.
 */
public interface NTAdditionTileServerInfoListener extends HeadersProvider {

    /**
     * コピーライトの取得.
     *
     * @return コピーライト
     */
    List<String> getCopyright();

    /**
     * エラー発生時のリクエスト動作を決める.
     *
     * @param status エラー発生時のステータスコード
     * @return 対応したタイルの取得結果の種類
     */
    TrafficTypes.UpdateResult getErrorHandlingType(int status);

    /**
     * WEBヘッダーの取得.
     */
    @Override
    Map<String, String> getHeaders();

    /**
     * 最大ズームレベルを取得する.
     *
     * @return 最大ズームレベル
     */
    int getMaxZoomLevel();

    /**
     * 最小ズームレベルを取得する.
     *
     * @return 最小ズームレベル
     */
    int getMinZoomLevel();

    /**
     * タイル番号からリクエストパスを取得.
     *
     * @param coordinate タイル番号
     * @return リクエストパス
     */
    String getRequestUrl(TileCoordinate coordinate);

    /**
     * シリアルナンバーの取得.
     *
     * @return シリアルナンバー
     */
    String getSerial();
}
