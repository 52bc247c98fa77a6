package com.sysazo.components.map3.render.manager.meshcluster;

/** A tapped mesh cluster: its mesh code and the number of points in it. */
public class NTMeshClusterData {

    private final String mMeshCode;
    private final int mCount;

    public NTMeshClusterData(String meshCode, int count) {
        mMeshCode = meshCode;
        mCount = count;
    }

    public String getMeshCode() {
        return mMeshCode;
    }

    public int getCount() {
        return mCount;
    }
}
