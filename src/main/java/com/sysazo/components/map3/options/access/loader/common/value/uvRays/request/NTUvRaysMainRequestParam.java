/*
 * Request parameter identified by a mesh name together with an NTUvRaysKey. Two parameters are
 * equal only when both parts match, and hashCode combines the hashes of both parts, which keeps it
 * consistent with equals. Neither part is checked at construction, yet equals and hashCode
 * dereference both, so both must be non-null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.uvRays.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.uvRays.NTUvRaysKey;

/**
 * UVデータのリクエストパラメータ
 */
public class NTUvRaysMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    /**
     * Its convert time separates requests for the same mesh, so one mesh with two convert times
     * gives two distinct parameters.
     */
    private final NTUvRaysKey mKey;

    /**
     * コンストラクタ
     *
     * @param meshName 地図メッシュ名
     * @param key UVデータキー
     */
    public NTUvRaysMainRequestParam(String meshName, NTUvRaysKey key) {
        // Both arguments are stored as given, with no null check or copy.
        mMeshName = meshName;
        mKey = key;
    }

    /**
     * オブジェクトの比較
     *
     * @param o 比較対象
     * @return true：同一 / false：それ以外
     */
    private boolean equals(NTUvRaysMainRequestParam o) {
        // The mesh name is checked first, so the key is compared only when the names already
        // match.
        if (!mMeshName.equals(o.getMeshName())) {
            return false;
        }

        NTUvRaysKey key = o.getKey();
        // Delegates to NTUvRaysKey.equals, which compares the convert-time text of the two keys.
        if (!mKey.equals(key)) {
            return false;
        }

        return true;
    }

    /**
     * オブジェクトの比較
     *
     * @param obj 比較対象
     * @return true：同一 / false：それ以外
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof NTUvRaysMainRequestParam) {
            return equals((NTUvRaysMainRequestParam) obj);
        }
        return false;
    }

    /**
     * UVデータキーの取得
     *
     * @return キー
     */
    public NTUvRaysKey getKey() {
        return mKey;
    }

    /**
     * メッシュ名の取得
     *
     * @return メッシュ名
     */
    public String getMeshName() {
        return mMeshName;
    }

    /**
     * ハッシュコード生成
     *
     * @return ハッシュコード
     */
    @Override
    public int hashCode() {
        // Combines the two hashes with XOR. Equal parameters have equal name hashes and equal key
        // hashes, so their results match.
        return mMeshName.hashCode() ^ mKey.hashCode();
    }

}
