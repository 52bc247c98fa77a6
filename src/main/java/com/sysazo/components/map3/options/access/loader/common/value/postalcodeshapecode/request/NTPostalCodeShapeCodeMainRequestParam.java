/*
 * Request key for the main data of one mesh. It is compared and hashed by mesh name only, so
 * params with equal names can stand in for each other as map or set keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

/**
 * メインデータの要求パラメータを管理する
 */
public class NTPostalCodeShapeCodeMainRequestParam extends NTBaseRequestParams {

    /** 小メッシュ番号(郵便番号があるもの)*/
    private final String mMeshName;

    public NTPostalCodeShapeCodeMainRequestParam(String meshName) {
        // The name is stored as given. equals and hashCode call methods on it, so callers must
        // pass a non-null name.
        mMeshName = meshName;
    }

    private boolean equals(NTPostalCodeShapeCodeMainRequestParam param) {
        return mMeshName.equals(param.getMeshName());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // instanceof also accepts subclasses, and the private overload then compares only the
        // names.
        if (o instanceof NTPostalCodeShapeCodeMainRequestParam) {
            return equals((NTPostalCodeShapeCodeMainRequestParam) o);
        } else {
            return false;
        }
    }

    public String getMeshName() {
        return mMeshName;
    }

    @Override
    public int hashCode() {
        return mMeshName.hashCode();
    }
}
