/*
 * Copies Java arrays into direct NIO buffers in native byte order and rewinds them to position
 * zero, so native graphics code can read them from the first element.
 */
package app.render.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BufferUtils {
    public static ByteBuffer toDirectByteBuffer(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.order(ByteOrder.nativeOrder());
        buffer.put(data);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static FloatBuffer toDirectFloatBuffer(float[] data) {
        // Four bytes per float, so eight floats need 32 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer b = buffer.asFloatBuffer();
        b.put(data);
        ((Buffer) b).position(0);
        return b;
    }
}
