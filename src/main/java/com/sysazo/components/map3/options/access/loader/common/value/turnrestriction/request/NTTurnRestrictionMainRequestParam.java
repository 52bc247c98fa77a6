/*
 * Request parameter identified only by a mesh name. Two instances built from the same name compare
 * equal and hash alike, so they can be used as map or set keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

/**
 * 交差点詳細情報のリクエストパラメータ
 */
public class NTTurnRestrictionMainRequestParam extends NTBaseRequestParams {

    /**
     * This name is the only state that equals and hashCode read. It must be non-null before an
     * instance is compared or hashed, because both methods call methods on it directly.
     */
    private final String mMeshName;

    /**
     * コンストラクタ
     *
     * @param meshName メッシュ名
     */
    public NTTurnRestrictionMainRequestParam(String meshName) {
        mMeshName = meshName;
    }

    /**
     * オブジェクトの比較
     *
     * @param o 比較対象
     * @return true：同一 / false：それ以外
     */
    private boolean equals(NTTurnRestrictionMainRequestParam o) {
        // Compares by string content, so separate String objects holding the same text still
        // match.
        if (!mMeshName.equals(o.getMeshName())) {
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
        // The instanceof test also admits subclasses, and the cast then hands them to the typed
        // comparison.
        if (obj instanceof NTTurnRestrictionMainRequestParam) {
            return equals((NTTurnRestrictionMainRequestParam) obj);
        }
        return false;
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
        // Hashes the same single field that equals compares, so equal instances always produce
        // equal hashes.
        return mMeshName.hashCode();
    }

}
