/*
 * Builds the request URI for pollen dispersion data by adding query parameters to one Uri.Builder
 * created from a base URL. Callers call the append methods in any order and then makeURL, which
 * adds the provider's extra parameters last and returns the result as a string. The builder is
 * shared state, so each makeURL call appends the provider's parameters again unless clearQuery is
 * called in between.
 */
package com.sysazo.components.map3.options.access.loader.online.pollen.internal;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import app.http.ParamsProvider;

/**
 * 花粉飛散データのリクエストURIを作成するクラス.
 * <ul>
 * <li>基本的なパラメータを付与するクラスです．</li>
 * </ul>
 *
 */
public class NTPollenUriBuilder {

    private static final String URL_PARAM_MESH = "mesh";
    private static final String URL_PARAM_CELL_TYPE = "cell-type";
    private static final String URL_PARAM_VERSION = "version";
    private static final String URL_PARAM_BASE_TIME = "base-time";
    private static final String URL_PARAM_START_TIME = "start-time";
    private static final String URL_PARAM_END_TIME = "end-time";

    private final Uri.Builder mBuilder;
    /** パラメータ割り込み用プロバイダ */
    private final ParamsProvider mUserQuery;

    /**
     * コンストラクタ.
     *
     * @param baseUrl ベースURL
     * @param userQuery パラメータ割り込み用プロバイダ
     */
    public NTPollenUriBuilder(final String baseUrl, final ParamsProvider userQuery) {
        // buildUpon keeps any query already in baseUrl, so appended parameters follow it.
        mBuilder = Uri.parse(baseUrl).buildUpon();
        mUserQuery = userQuery;
    }

    /**
     * URIに基準時刻のクエリを追加します.
     *
     * @param baseTime 時刻
     */
    public void appendQueryBaseTime(final String baseTime) {
        // A null or empty time is skipped, so the parameter is left out rather than sent with an
        // empty value.
        if (TextUtils.isEmpty(baseTime)) {
            return;
        }
        mBuilder.appendQueryParameter(URL_PARAM_BASE_TIME, baseTime);
    }

    /**
     * URIにセルタイプのクエリを追加します.
     *
     * @param cellType セルタイプ
     */
    public void appendQueryCellType(final String cellType) {
        // Unlike the time parameters, cell type is appended without an emptiness check.
        mBuilder.appendQueryParameter(URL_PARAM_CELL_TYPE, cellType);
    }

    /**
     * URIに終了時刻のクエリを追加します.
     *
     * @param endTime 時刻
     */
    public void appendQueryEndTime(final String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return;
        }
        mBuilder.appendQueryParameter(URL_PARAM_END_TIME, endTime);
    }

    /**
     * URIに対象メッシュのクエリを追加します.
     * <ul>
     * <li>メッシュCodeをピリオドで区切る.</li>
     * </ul>
     *
     * @param meshCodeList メッシュCodeのリスト
     */
    public void appendQueryMeshList(final List<String> meshCodeList) {
        if (meshCodeList == null || meshCodeList.isEmpty()) {
            return;
        }
        // Joins the codes with periods, for example ["A","B"] gives "A.B." and then "A.B" after
        // the trailing period is deleted; a null element would be written as "null".
        final StringBuilder sb = new StringBuilder();
        for (String mesh : meshCodeList) {
            sb.append(mesh).append('.');
        }
        // 最後に付いたピリオドを削除.
        sb.deleteCharAt(sb.length() - 1);
        // The joined codes travel as a single mesh parameter.
        mBuilder.appendQueryParameter(URL_PARAM_MESH, sb.toString());
    }

    /**
     * URIに開始時刻のクエリを追加します.
     *
     * @param startTime 時刻
     */
    public void appendQueryStartTime(final String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        mBuilder.appendQueryParameter(URL_PARAM_START_TIME, startTime);
    }

    /**
     * URIにバージョンのクエリを追加します.
     *
     * @param version バージョン
     */
    public void appendQueryVersion(final String version) {
        mBuilder.appendQueryParameter(URL_PARAM_VERSION, version);
    }

    /**
     * URIのクエリをクリアします.
     * <ul>
     * <li>注意) パスとスキームまでクリアされるわけではない.</li>
     * </ul>
     */
    public void clearQuery() {
        // This also drops any query that came with the base URL.
        mBuilder.clearQuery();
    }

    /**
     * 指定されたパラメータを持つURIを作ります.
     *
     * @return 作成したURI
     */
    public String makeURL() {
        // ユーザーが与えたパラメータがあるか
        if (mUserQuery != null) {
            final Map<String, String> query = mUserQuery.getParameters();
            if (query != null) {
                for (Map.Entry<String, String> param : query.entrySet()) {
                    // appendQueryParameter adds rather than replaces, so a key already set
                    // produces a repeated parameter.
                    mBuilder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
        }

        return mBuilder.build().toString();
    }
}
