// Invented library name for Volley's ByteArrayPool: allocate = getBuf, release = returnBuf.
package pool;

import com.android.volley.toolbox.ByteArrayPool;

public class BytePool extends ByteArrayPool {

    public BytePool(int sizeLimit) {
        super(sizeLimit);
    }

    public byte[] allocate(int length) {
        return getBuf(length);
    }

    public void release(byte[] buffer) {
        returnBuf(buffer);
    }
}
