/*
 * Describes a palette metadata request by three values: whether to go through the local DB,
 * whether the worldwide palette is on, and a palette key. hashCode and equals are computed from
 * the two flags.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteKey;

/**
 * パレットメタデータのパラメータ
 */
public class NTPaletteMetaRequestParam extends NTBaseRequestParams {

    private final Boolean mIsThroughLocalDB;
    private final Boolean mWorldWideEnable;
    private final NTPaletteKey mKey;

    /**
     * The primitive arguments are autoboxed into the Boolean fields, so the two flag getters never
     * return null.
     */
    public NTPaletteMetaRequestParam(boolean isThroughLocalDB, boolean worldWideEnable, NTPaletteKey key) {
        mIsThroughLocalDB = isThroughLocalDB;
        mWorldWideEnable = worldWideEnable;
        mKey = key;
    }

    /**
     * ローカルDBを通して取得するか否か。
     * @return true:ローカルDBを通して取得,false:ローカルDBを通さず取得。
     */
    public Boolean isThroughLocalDB() {
        return mIsThroughLocalDB;
    }

    /**
     * 世界パレット機能が有効か否か。
     * @return true:有効,false:無効。
     */
    public Boolean isWorldWideEnable() {
        return mWorldWideEnable;
    }

    /**
     * パレットキーを取得する。
     * @return パレットキー。
     */
    public NTPaletteKey getKey() {
        return mKey;
    }

    @Override
    public int hashCode() {
        return mIsThroughLocalDB.hashCode() ^ mWorldWideEnable.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        else if (object instanceof NTPaletteMetaRequestParam) return equals((NTPaletteMetaRequestParam) object);
        return false;
    }

    private boolean equals(NTPaletteMetaRequestParam object) {
        // Comparing the Boolean values by reference works here. The language boxes true and false
        // to single shared instances, and both sides were boxed from primitives in a constructor.
        return mIsThroughLocalDB == object.isThroughLocalDB() && mWorldWideEnable == object.isWorldWideEnable();
    }


}
