/*
 * Parameters for a map meta request: a request key, a local-mode flag and a flag for ignoring the
 * local database. The shorter constructors chain to the full one, with omitted flags set to false.
 * Equality and hash cover all three values.
 */
package com.sysazo.components.map3.options.access.loader.common.value.map.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapRequestKey;

public class NTMapMetaRequestParam extends NTBaseRequestParams {

    private NTMapRequestKey mKey;
    /**
     * Both flags are boxed from primitive constructor arguments, so they are never null. hashCode
     * and the getters can therefore use them directly.
     */
    private Boolean mIsLocalMode;
    private Boolean mIsIgnorableLocalDB;

    /**
     * Same as calling the three-argument constructor with key, false, false.
     */
    public NTMapMetaRequestParam(NTMapRequestKey key) {
        this(key, false);
    }

    public NTMapMetaRequestParam(NTMapRequestKey key, boolean isLocal) {
        this(key, isLocal, false);
    }

    public NTMapMetaRequestParam(NTMapRequestKey key, boolean isLocal, boolean isIgnorableLocalDB) {
        mKey = key;
        mIsLocalMode = isLocal;
        mIsIgnorableLocalDB = isIgnorableLocalDB;
    }

    private boolean equals(NTMapMetaRequestParam other) {
        // The key must be non-null, because its equals is called directly.
        return mKey.equals(other.getKey()) && mIsLocalMode == other.mIsLocalMode && mIsIgnorableLocalDB == other.mIsIgnorableLocalDB;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTMapMetaRequestParam) {
            return equals((NTMapMetaRequestParam) obj);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. These are XORed with the key's
        // hash.
        return mKey.hashCode() ^ mIsLocalMode.hashCode() ^ mIsIgnorableLocalDB.hashCode();
    }

    public NTMapRequestKey getKey() {
        return mKey;
    }

    public boolean isLocalMode() {
        return mIsLocalMode;
    }

    public boolean isIgnorableLocalDB() {
        return mIsIgnorableLocalDB;
    }
}
