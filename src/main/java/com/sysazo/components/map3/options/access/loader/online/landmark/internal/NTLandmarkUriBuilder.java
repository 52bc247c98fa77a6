/*
 * Builds landmark request URLs on an Android Uri.Builder seeded from a base URL and an optional
 * pre-encoded path. Callers add query parameters (an extension id, a period-joined list of names,
 * or arbitrary pairs) to this shared builder, and they stay there until clearQuery. makeURL works
 * on a copy and appends the ParamsProvider parameters only to that copy, so calling it repeatedly
 * does not pile them up in the builder.
 */
package com.sysazo.components.map3.options.access.loader.online.landmark.internal;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.http.ParamsProvider;

/**
 * ランドマーク取得用のURLビルダー.
 */
public class NTLandmarkUriBuilder {

    /** クエリのKey:ランドマーク名. */
    private final String DEFAULT_QUERY_KEY_LANDMARK_NAME = "name";

    /** クエリのKey:拡張ID. */
    private final String QUERY_KEY_EXTENSION = "extension";

    private final Uri.Builder mBuilder;

    private final ParamsProvider mUserQuery;

    public NTLandmarkUriBuilder(String baseUrl, ParamsProvider query) {
        this(baseUrl, null, query);
    }

    public NTLandmarkUriBuilder(String baseUrl, String path, ParamsProvider query) {
        mBuilder = Uri.parse(baseUrl).buildUpon();
        if (path != null) {
            // Appended without encoding, so the path must already be escaped.
            mBuilder.appendEncodedPath(path);
        }
        mUserQuery = query;
    }

    /**
     * 拡張IDのQueryを付加する.
     */
    public void appendQueryExtension(String extensionId) {
        // A null id adds nothing, not an empty parameter.
        if (extensionId == null) {
            return;
        }
        mBuilder.appendQueryParameter(QUERY_KEY_EXTENSION, extensionId);
    }

    /**
     * ピリオド区切りランドマーク名Queryを付加する.
     * キー名:DEFAULT_QUERY_KEY_LANDMARK_NAME
     */
    public void appendQueryLandmarkNameList(List<String> landmarkNames) {
        appendQueryLandmarkNameList(DEFAULT_QUERY_KEY_LANDMARK_NAME, landmarkNames);
    }

    /**
     * ピリオド区切りランドマーク名Queryを付加する.
     */
    public void appendQueryLandmarkNameList(String queryKey, List<String> landmarkNames) {
        // A null or empty list adds no parameter at all.
        if (landmarkNames == null || landmarkNames.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String name : landmarkNames) {
            sb.append(name).append(".");
        }
        // Drops the trailing period; for example ["a", "b"] gives "a.b." and then "a.b". The empty
        // check above ensures there is a period to drop.
        sb.deleteCharAt(sb.length() - 1);
        mBuilder.appendQueryParameter(queryKey, sb.toString());
    }

    /**
     * クエリを付加する.
     */
    public void appendQueryParameter(String key, String value) {
        mBuilder.appendQueryParameter(key, value);
    }

    /**
     * 現在追加されているクエリをクリアする.
     */
    public void clearQuery() {
        // Removes every parameter added so far, including the extension; the base URL and path
        // remain.
        mBuilder.clearQuery();
    }

    /**
     * URLを生成する.
     */
    public String makeURL() {
        // build().buildUpon() makes a copy, so the user parameters below never reach mBuilder.
        Uri.Builder builder = mBuilder.build().buildUpon();
        if (mUserQuery != null) {
            // The parameters are fetched again on every makeURL call; a null map adds nothing.
            Map<String, String> map = mUserQuery.getParameters();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build().toString();
    }

}
