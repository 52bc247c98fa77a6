/*
 * Request parameter identified by a mesh name together with an NTWindblowKey. equals requires both
 * to match, and hashCode XORs their hashes. Neither field is checked when stored, yet both are
 * dereferenced during comparison and hashing, so both must be non-null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.windblow.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.windblow.NTWindblowKey;

/**
 * 局地風データのリクエストパラメータ
 */
public class NTWindblowMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    /**
     * The key holds the target time and range; requests for the same mesh but a different target
     * time are distinct parameters.
     */
    private final NTWindblowKey mKey;

    /**
     * コンストラクタ
     *
     * @param meshName 地図メッシュ名
     * @param requestKey データ取得条件に利用されるキー情報
     */
    public NTWindblowMainRequestParam(String meshName, NTWindblowKey requestKey) {
        // Arguments are kept as given, so the key's Date object is the one that key holds, not a
        // copy.
        mMeshName = meshName;
        mKey = requestKey;
    }

    /**
     * オブジェクトの比較
     *
     * @param o 比較対象
     * @return true：同一 / false：それ以外
     */
    private boolean equals(NTWindblowMainRequestParam o) {
        // Compares the mesh name first and compares the keys only when the names match.
        if (!mMeshName.equals(o.getMeshName())) {
            return false;
        }

        NTWindblowKey key = o.getKey();
        // Delegates to NTWindblowKey.equals, which compares target-time millisecond values and
        // range.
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
        if (obj instanceof NTWindblowMainRequestParam) {
            // The cast routes to the private overload, which does the field-by-field comparison.
            return equals((NTWindblowMainRequestParam) obj);
        }
        return false;
    }

    /**
     * キーの取得
     *
     * @return キー
     */
    public NTWindblowKey getKey() {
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
        // Equal parameters have equal name hashes and equal key hashes, so the XOR results match,
        // which is what hash-based collections require.
        return mMeshName.hashCode() ^ mKey.hashCode();
    }

}
