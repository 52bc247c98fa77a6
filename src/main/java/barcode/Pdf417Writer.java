/*
 * Turns a string into a PDF417 barcode bitmap. encode checks the format and reads the hints into
 * the encoder and into local margin and error-correction values. encodeMatrix then runs the
 * encoder, turns the result to match the requested shape and picks an integer scale that fits the
 * requested size. toBitMatrix copies the modules into a BitMatrix with a blank border. Every
 * matrix taken from the encoder is scaled four times as much vertically as horizontally, so each
 * barcode row is at least four modules tall.
 */
package barcode;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import pdf417.Pdf417Encoder;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import encoding.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class Pdf417Writer implements Writer {

  // 白边
  private static BitMatrix toBitMatrix(byte[][] input, int margin) {
    // The margin is added on both sides of each axis. For example, a 100x40 input with margin 30
    // gives a 160x100 output.
    int width = input[0].length+ 2 * margin;
    int height = input.length+ 2 * margin;
    BitMatrix output = new BitMatrix(width, height);
    output.clear();
    // Writing starts at the last row above the bottom margin and moves upward, so input row 0
    // lands at the bottom and the image is flipped vertically. With height 100 and margin 30, row
    // 0 goes to y=69 and row 39 goes to y=30.
    int y = output.getHeight() -margin- 1;
    for (int i = 0; i < input.length; i++) {
      byte[] row = input[i];
      // Every row is read to the width of the first row, so no row may be shorter than input[0].
      // Only a byte equal to 1 sets a black bit.
      for (int x = 0; x < input[0].length; x++) {
        if (row[x] == 1) {
          output.set(x+margin, y);
        }
      }
      y--;
    }
    return output;
  }

  private static BitMatrix encodeMatrix(Pdf417Encoder encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
    encoder.encode(contents, errorCorrectionLevel);
    byte[][] originalMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean autoRotated=false;
    // Rotates when the requested box and the matrix differ in which of their sides is longer. For
    // example, with width 200 and height 400, a matrix 100 wide and 40 tall is rotated. A square
    // request counts as not taller, so a taller matrix is turned to lie wide.
    if((height > width) != (originalMatrix[0].length < originalMatrix.length)) {
      originalMatrix = rotateMatrix(originalMatrix);
      autoRotated=true;
    }
    // Integer division keeps the scale whole, and the smaller axis decides. A 100x40 matrix fitted
    // into 300x130 gets scale 3. If the request is smaller than the matrix, the scale is 0 and the
    // unscaled matrix is used, so the output can be larger than requested.
    int scaleX = width / originalMatrix[0].length;
    int scaleY = height / originalMatrix.length;
    int scale = Math.min(scaleX, scaleY);
    if (scale > 1) {
      // The matrix is fetched again at the new scale because originalMatrix may already be
      // rotated. The same rotation is then applied so the orientation matches the one chosen
      // above.
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if(autoRotated)
        scaledMatrix = rotateMatrix(scaledMatrix);
      return toBitMatrix(scaledMatrix,margin);
    } else {
      return toBitMatrix(originalMatrix,margin);
    }
  }

  /**
   * Rotates a quarter turn clockwise: element [i][j] moves to [j][rows-1-i]. A 2x3 matrix becomes
   * 3x2, and its top row becomes the rightmost column.
   */
  private static byte[][] rotateMatrix(byte[][] matrix) {
    byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
    for(int i=0;i<matrix.length;i++) {
      int rotatedX = matrix.length-i-1;
      for(int j=0; j<matrix[0].length; j++) {
        int rotatedY = j;
        rotatedMatrix[rotatedY][rotatedX]=matrix[i][j];
      }
    }
    return rotatedMatrix;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    Pdf417Encoder encoder = new Pdf417Encoder();
    // default margin and error correction level
    int margin = 30;
    int errorCorrectionLevel = 2;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // The value is read through toString, so either a Boolean or the text "true" enables it;
        // any other text gives false.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        // The hint is resolved by enum name, so an unknown name makes valueOf throw
        // IllegalArgumentException.
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint must hold a Dimensions instance, or the cast throws ClassCastException.
        Dimensions dimensions = (Dimensions)hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
            dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // Accepts an Integer or a numeric string; anything else throws NumberFormatException.
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // An unknown or unsupported charset name makes Charset.forName throw.
        encoder.setCharset(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    // All encoder settings must be in place before this call, because encodeMatrix is what runs
    // the encoder.
    return encodeMatrix(
      encoder,
      contents,
      errorCorrectionLevel,
      width,
      height,
      margin
    );
  }

}
