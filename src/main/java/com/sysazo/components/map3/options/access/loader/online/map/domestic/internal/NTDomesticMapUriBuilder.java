/*
 * Builds a request URL from a host, an optional path and query parameters. Callers add mesh lists
 * and single parameters, then makeURL appends the entries from the ParamsProvider and returns the
 * string. The builder is kept and reused, so its query grows across calls until clearQuery.
 */
package com.sysazo.components.map3.options.access.loader.online.map.domestic.internal;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.http.ParamsProvider;

public class NTDomesticMapUriBuilder {

    private final String DEFAULT_MESH_KEY = "mesh";

    private final Uri.Builder mBuilder;
    private final ParamsProvider mUserQuery;

    public NTDomesticMapUriBuilder(String host, String path, ParamsProvider userQuery) {
        mBuilder = Uri.parse(host).buildUpon();
        if (path != null) {
            // appendEncodedPath does not encode, so the path must already be encoded.
            mBuilder.appendEncodedPath(path);
        }
        mUserQuery = userQuery;
    }

    public NTDomesticMapUriBuilder(String host, ParamsProvider userQuery) {
        this(host, null, userQuery);
    }

    public void appendQueryMeshList(List<String> meshCodeList) {
        appendQueryMeshList(DEFAULT_MESH_KEY, meshCodeList);
    }

    /**
     * Joins the codes with '.': ["5339", "5340"] gives mesh=5339.5340. A null or empty list adds
     * nothing, so the key is left out rather than sent empty.
     */
    public void appendQueryMeshList(String meshKey, List<String> meshCodeList) {
        if (meshCodeList == null || meshCodeList.isEmpty()) {
            return;
        }
        StringBuilder meshListStrBuilder = new StringBuilder();
        for (String meshCode : meshCodeList) {
            meshListStrBuilder.append(meshCode).append(".");
        }
        // 末尾の . を削除
        meshListStrBuilder.deleteCharAt(meshListStrBuilder.length() - 1);
        mBuilder.appendQueryParameter(meshKey, meshListStrBuilder.toString());
    }

    public void appendQueryParameter(String key, String value) {
        mBuilder.appendQueryParameter(key, value);
    }

    /**
     * Each call appends the provider's parameters again, so calling twice without clearQuery
     * repeats them. The map is read at call time, so the URL reflects the provider's current
     * values.
     */
    public String makeURL() {
        if (mUserQuery != null) {
            Map<String, String> userParams = mUserQuery.getParameters();
            if (userParams != null) {
                for (Map.Entry<String, String> map : userParams.entrySet()) {
                    mBuilder.appendQueryParameter(map.getKey(), map.getValue());
                }
            }
        }
        return mBuilder.build().toString();
    }

    public void clearQuery() {
        // Removes every query parameter, including mesh lists and provider entries; the host and
        // path stay.
        mBuilder.clearQuery();
    }

}
