package com.sysazo.components.map3.options.access.loader.online;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.http.ParamsProvider;

/**
 * 地図サーバー用URIビルダー.
 */
public class NTMapUriBuilder {

    /** デフォルトのメッシュキー. */
    private final String DEFAULT_MESH_KEY = "mesh";

    private final Uri.Builder mBuilder;
    private final ParamsProvider mUserQuery;

    /**
     * コンストラクタ.
     * @param url URL
     * @param path パス
     * @param userQuery パラメータ情報を返すクラス
     */
    public NTMapUriBuilder(final String url, final String path, final ParamsProvider userQuery) {
        // appendEncodedPath inserts the path as given, so the caller must pass an already
        // percent-encoded path.
        mBuilder = Uri.parse(url).buildUpon();
        if (path != null) {
            mBuilder.appendEncodedPath(path);
        }
        mUserQuery = userQuery;
    }

    /**
     * コンストラクタ.
     *
     * @param url URL
     * @param userQuery パラメータ情報を返すクラス
     */
    public NTMapUriBuilder(final String url, final ParamsProvider userQuery) {
        this(url, null, userQuery);
    }

    /**
     * メッシュコードリストを追加する.(地図向け)<br>
     * "mesh=meshcode1.meshcode2.meshcode3" という形になる.
     *
     * @param key キー文字列
     * @param meshCodeList メッシュコードリスト
     */
    public void appendQueryMeshList(final String key, final List<String> meshCodeList) {
        // A null or empty list adds no parameter at all, not an empty one.
        if (meshCodeList == null || meshCodeList.isEmpty()) {
            return;
        }

        // Example: ["a", "b"] becomes "a.b". The non-empty check above guarantees a trailing dot
        // exists to delete.
        StringBuilder builder = new StringBuilder();
        for (String meshCode : meshCodeList) {
            builder.append(meshCode);
            builder.append(".");
        }
        // 最後のドットを除去
        builder.deleteCharAt(builder.length() - 1);
        mBuilder.appendQueryParameter(key, builder.toString());
    }

    /**
     * メッシュコードリストを追加する.(地図向け)<br>
     * "mesh=meshcode1.meshcode2.meshcode3" という形になる.
     *
     * @param meshCodeList メッシュコードリスト
     */
    public void appendQueryMeshList(final List<String> meshCodeList) {
        appendQueryMeshList(DEFAULT_MESH_KEY, meshCodeList);
    }

    /**
     * Add query parameter.
     *
     * @param key キー
     * @param value 値
     */
    public void appendQueryParameter(final String key, final String value) {
        mBuilder.appendQueryParameter(key, value);
    }

    /**
     * Clear all query parameter.
     */
    public void clearQuery() {
        mBuilder.clearQuery();
    }

    /**
     * URIの作成.
     *
     * @return URI
     */
    public String makeURL() {
        if (mUserQuery != null) {
            // User parameters are appended after any parameters already added, at the time makeURL
            // is called. A null provider or a null map adds nothing.
            Map<String, String> queryMap = mUserQuery.getParameters();
            if (queryMap != null) {
                for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                    mBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return mBuilder.build().toString();
    }

}
