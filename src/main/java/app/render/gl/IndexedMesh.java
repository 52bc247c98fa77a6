/*
 * Declares a mesh that pairs an index buffer with a vertex buffer and has a native mesh behind it.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.mapengine.NativeIMesh;

public interface IndexedMesh {

    IndexBuffer getIndexBuffer();

    VertexBuffer getPrimitive();

    NativeIMesh getNative();
}
