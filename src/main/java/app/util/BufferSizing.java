/*
 * Splits a total size, in megabytes, between two parts by a ratio and returns the second part's
 * share in bytes. computeSize uses a 4:1 split for mode 0 and a 1:2 split for any other mode, and
 * rethrows a validation failure with a shorter message.
 */
package app.util;

public class BufferSizing {

  public static int computeSize( int totalSize, int mode ) throws IllegalArgumentException {
    if ( mode == 0 ) {
      try {
        return BufferSizing.computeMegabytes( totalSize, 4, 1 );
      } catch ( IllegalArgumentException iae ) {
        throw new IllegalArgumentException( "totalSize < 1" );
      }
    }
    try {
      return BufferSizing.computeMegabytes( totalSize, 1, 2 );
    } catch ( IllegalArgumentException iae ) {
      throw new IllegalArgumentException( "totalSize < 1" );
    }
  }

  public static int computeMegabytes( int totalSize, int mfRatio, int vfRatio ) throws IllegalArgumentException {
    if ( totalSize < 1 || mfRatio < 0 || vfRatio < 0 || mfRatio + vfRatio == 0 ) {
      throw new IllegalArgumentException( "totalSize < 1 || mfRatio < 0 || vfRatio < 0 || mfRatio + vfRatio == 0" );
    }
    // The integer division runs before the multiply. For example, totalSize 10 with ratios 4:1
    // gives 10*1/5 = 2, then 2*1024*1024 = 2097152. The share must stay at or below 2047 for the
    // byte count to fit in an int.
    return totalSize * vfRatio / ( mfRatio + vfRatio ) * 1024 * 1024;
  }

}
