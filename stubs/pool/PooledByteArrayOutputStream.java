// Invented library name for Volley's PoolingByteArrayOutputStream.
package pool;

import com.android.volley.toolbox.PoolingByteArrayOutputStream;

public class PooledByteArrayOutputStream extends PoolingByteArrayOutputStream {

    public PooledByteArrayOutputStream(BytePool pool, int size) {
        super(pool, size);
    }
}
