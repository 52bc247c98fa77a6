package errorcorrection;

/**
 * <p>The four error correction levels L, M, Q and H with their bit values.</p>
 */
public enum ErrorCorrectionLevel {
  /**
   * Bit values do not follow declaration order: L is 0x01 and M is 0x00.
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  // Lookup table
  private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

  private final int bits;


  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }


  public int getBits() {
    return bits;
  }


}
