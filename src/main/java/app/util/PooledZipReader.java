/*
 * Reads the rest of a ZIP entry into a byte array. Both the copy buffer and the output storage
 * come from one lazily created pool, which is this class itself with a default size of 4096. The
 * finally block returns the temporary buffer to the pool and closes the output stream even when
 * reading throws.
 */
package app.util;

import pool.BytePool;
import pool.PooledByteArrayOutputStream;

import java.util.zip.ZipInputStream;

/**
 * Reads ZIP entry contents into byte arrays using pooled buffers.
 */
public class PooledZipReader extends BytePool {
  private static int defaultSize = 1024 * 4;
  private static PooledZipReader instance;

  public static PooledZipReader getInstance() {
    if ( null == instance ) {
      instance = new PooledZipReader( defaultSize );
    }
    return instance;
  }

  private PooledZipReader( int defaultSize ) {
    super( defaultSize );
  }

  /**
   * Reads the remainder of the current entry of the given stream into memory.
   */
  public static byte[] readAll( ZipInputStream zipInputStream, int initialSize ) throws Exception {
    BytePool bytePool = getInstance();
    PooledByteArrayOutputStream byteArrayOutputStream = new PooledByteArrayOutputStream( bytePool, initialSize );
    byte[] tempBuffer = null;
    try {
      tempBuffer = bytePool.allocate( 1024 );
      int bytesRead;
      while ( ( bytesRead = zipInputStream.read( tempBuffer ) ) != -1 ) {
        byteArrayOutputStream.write( tempBuffer, 0, bytesRead );
      }
      return byteArrayOutputStream.toByteArray();
    } finally {
      bytePool.release( tempBuffer );
      byteArrayOutputStream.close();
    }
  }

}
