/*
 * Base for native-backed loaders: loading the class loads two native libraries, and subclasses
 * share the buffer and native handle held here. release drops both, with finalize calling it as a
 * fallback.
 */
package com.sysazo.components.common.internal.access;

/**
 * 各種ファイル等を読み込むための基本的な機能をもったクラスです.<br>
 */
public abstract class NTNvLoader {

    static {
        System.loadLibrary("FileAccessor");
        System.loadLibrary("Access");
    }

    /** バッファ */
    protected byte[] buffer;

    /** ネイティブ側のハンドル */
    protected long handle;

    private native int ndkNvLoaderLoad(long handle, String path, byte[] buffer, int offset, int length);

    private native boolean ndkNvLoaderGetVersion(long handle, byte[] buffer);

    private native boolean ndkNvLoaderExists(long handle, String path);

    private native boolean ndkNvLoaderDestroy(long bufHandle);

    /**
     * リソースを解放します.<br>
     */
    public void release() {
        buffer = null;
        ndkNvLoaderDestroy(handle);
        // Zeroed after the native destroy so the field no longer refers to the freed native
        // object.
        handle = 0;
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

}
