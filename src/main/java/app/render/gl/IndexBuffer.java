package app.render.gl;

import com.sysazo.components.map3.render.ndk.mapengine.NativeIIndexBuffer;

/**
 * Exposes only its native index buffer; it comes from IndexedMesh.getIndexBuffer.
 */
public interface IndexBuffer {
    NativeIIndexBuffer getNative();
}
