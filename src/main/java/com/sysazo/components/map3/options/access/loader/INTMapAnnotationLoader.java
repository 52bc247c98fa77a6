package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationKey;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaRequestResult;

import callout.TrafficTypes;

/**
 * [JA] マップアノテーションの取得インターフェースです。
 */
public interface INTMapAnnotationLoader {

    /**
     * [JA] 現在の情報が最新かどうかをチェックします。
     *
     * @param type             情報種別
     * @param metaInfoGroup 取得メタ情報
     * @return 最新の場合、true
     */
    boolean isLatestMeta(NTMapAnnotationKey type, NTMapAnnotationMetaInfoGroup metaInfoGroup);

    /**
     * [JA] メタ情報リクエストパラメータのリクエストキューへの追加を行います。
     *
     * @param param リクエストパラメータ
     * @return 追加に成功したかどうか
     */
    boolean addMetaRequestQueue(NTMapAnnotationMetaRequestParam param);

    /**
     * [JA] メイン情報リクエストパラメータのリクエストキューへの追加を行います。
     *
     * @param param リクエストパラメータ
     * @return 追加に成功したかどうか
     */
    boolean addMainRequestQueue(NTMapAnnotationMainRequestParam param);

    /**
     * [JA] メタ情報のキャッシュデータを取得します。
     *
     * @param param リクエストパラメータ
     * @return キャッシュデータ
     */
    NTMapAnnotationMetaRequestResult getMetaCacheData(NTMapAnnotationMetaRequestParam param);

    /**
     * [JA] メイン情報のキャッシュデータを取得します。
     *
     * @param param リクエストパラメータ
     * @return キャッシュデータ
     */
    NTMapAnnotationMainRequestResult getMainCacheData(NTMapAnnotationMainRequestParam param);

    /**
     * [JA] 地図テーマを設定します。
     *
     * @param mapTheme 地図テーマ
     */
    void setMapDrawPriority(TrafficTypes.MapTheme mapTheme);

    /**
     * [JA] 情報をクリアします。
     */
    void clearCache();
}
