/*
 * Shared zero-length arrays to return instead of allocating new empty ones.
 */
package app.util;

public class EmptyArrays {

  public static final int[] EMPTY_INTS = new int[] {};
  public static final short[] EMPTY_SHORTS = new short[] {};

}
