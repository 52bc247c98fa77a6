/*
 * Decompresses a gzip byte array in memory, copying the stream in 2048-byte chunks into a growing
 * buffer. Any failure, including a bad header or corrupt data, prints its stack trace and returns
 * null instead of throwing.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

public class GzipUtil {

  public static byte[] gunzip( byte[] gzipped ) {
    byte[] ungzipped = null;
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream( gzipped );
      GZIPInputStream gzipIn = new GZIPInputStream( bais );
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      byte[] buf = new byte[ 2048 ];
      int read = -1;
      try {
        while ( -1 != ( read = gzipIn.read( buf, 0, buf.length ) ) ) {
          baos.write( buf, 0, read );
        }
        ungzipped = baos.toByteArray();
      } catch ( ZipException ze ) {
        ze.printStackTrace();
      }
    } catch ( Exception e ) {
      e.printStackTrace();
    }
    return ungzipped;
  }

}
