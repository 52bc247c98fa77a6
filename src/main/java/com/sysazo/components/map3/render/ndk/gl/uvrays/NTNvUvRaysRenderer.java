/*
 * Wraps a native UV-index renderer through a handle made in the constructor. draw reaches native
 * code only after setMeshLoader has received a non-null loader. clearDataCache reverses that by
 * installing a private empty loader and resetting the flag. setColor clears the draw cache before
 * applying the colour, and destroy frees the native instance and the empty loader.
 */
package com.sysazo.components.map3.render.ndk.gl.uvrays;

import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.render.gl.GraphicContext;

public class NTNvUvRaysRenderer {

    /**
     * Capacity used for the empty placeholder loader.
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;

    /**
     * Native handle from ndkCreate; zero once destroy has run.
     */
    private long mInstance;
    private NTNvHeapMeshLoader mEmptyLoader;

    /**
     * データが一度でも {@link #setMeshLoader(INTNvMeshLoader)} で渡されているかどうか.<br>
     * #setLoaderでnullを渡されているときのときにコードが走ってしまうのを防ぐ.
     */
    private boolean mHasData = false;

    public NTNvUvRaysRenderer() {
        mInstance = ndkCreate();
        mEmptyLoader = new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY);
    }

    public void clearDataCache() {
        mHasData = false;
        // With mHasData now false, draw returns false until setMeshLoader is called again, even
        // though native code holds the empty loader.
        ndkSetLoader(mInstance, mEmptyLoader.getNative());
        clearDrawCache();
    }

    public void clearDrawCache() {
        ndkClear(mInstance);
    }

    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
        mEmptyLoader.destroy();
    }

    public boolean draw(GraphicContext context, NTNvProjectionCamera camera, boolean useHub) {
        if (!mHasData) {
            return false;
        }
        // Throws NullPointerException if context or camera is null; otherwise native code's result
        // is returned.
        return ndkRender(mInstance, context.getNative().getInstance(), camera.getNative(), useHub);
    }

    public void setColor(int maxLevel, int count, int red, int green, int blue) {
        clearDrawCache();
        ndkSetColor(mInstance, maxLevel, count, red, green, blue);
    }

    public void setDensity(float density) {
        ndkSetDensity(mInstance, density);
    }

    public void setMeshLoader(INTNvMeshLoader loader) {
        // Ignoring null keeps the previous loader and the current mHasData value.
        if (loader == null) {
            return;
        }
        mHasData = true;
        ndkSetLoader(mInstance, loader.getNative());
    }

    static {
        // Loaded at class initialisation. A missing library raises UnsatisfiedLinkError before any
        // method runs.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkRender(long instance, long context, long camera, boolean useHub);

    private native boolean ndkClear(long instance);

    private native boolean ndkSetLoader(long instance, long loader);

    private native boolean ndkSetDensity(long instance, float density);

    private native boolean ndkSetColor(long instance, int maxLevel, int count, int red, int green, int blue);
}
