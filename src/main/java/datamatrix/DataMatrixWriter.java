/*
 * Encodes text as a Data Matrix ECC 200 barcode bitmap. encode validates its input and reads
 * optional shape and size hints. It then uses ZXing to encode the text into codewords, choose a
 * symbol size that holds them, append error correction and place the bits into the data area.
 * buildSymbolMatrix frames each data region with its border patterns, and scaleToBitMatrix
 * enlarges the result by a whole factor and centres it in the requested size.
 */
package datamatrix;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import encoding.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // Checks run in this order: empty text, then wrong format, then negative size. A null
        // contents fails first, with NullPointerException from isEmpty.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format == BarcodeFormat.DATA_MATRIX) {
            // Zero is allowed for either side and yields the symbol at one pixel per module.
            if (width >= 0 && height >= 0) {
                SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
                Dimension minSize = null;
                Dimension maxSize = null;
                if (hints != null) {
                    // Hint values are cast directly, so a value of the wrong type throws
                    // ClassCastException. Absent keys leave the defaults, and a null bound leaves
                    // that side of the size range open.
                    SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
                    if (requestedShape != null) {
                        shape = requestedShape;
                    }
                    minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
                    maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
                }
                String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
                // Uses the same shape and bounds as the encoder. The final true makes lookup throw
                // IllegalArgumentException when no symbol can hold that many codewords.
                SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);
                String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
                DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
                placement.place();
                return buildSymbolMatrix(placement, symbolInfo, width, height);
            } else {
                throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
            }
        } else {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }
    }

    /**
     * Each matrixWidth by matrixHeight data region gets a solid module on its left, an alternating
     * module on its right, an alternating row above and a solid row below. For example, a 10x10
     * symbol with one 8x8 region gives the alternating row 0, then rows 1 to 8 each holding a
     * solid module, 8 data bits and an alternating module, then the solid row 9.
     */
    private static BitMatrix buildSymbolMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
        int dataWidth = symbolInfo.getSymbolDataWidth();
        int dataHeight = symbolInfo.getSymbolDataHeight();
        int symbolWidth = symbolInfo.getSymbolWidth();
        int symbolHeight = symbolInfo.getSymbolHeight();
        ByteMatrix matrix = new ByteMatrix(symbolWidth, symbolHeight);
        int matrixY = 0;
        // matrixX and matrixY count output modules, so they run ahead of column and row by the
        // number of border lines already written.
        for (int row = 0; row < dataHeight; row++) {
            // alternating pattern row before each data region
            if (row % symbolInfo.matrixHeight == 0) {
                int patternX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(patternX, matrixY, x % 2 == 0);
                    patternX++;
                }
                matrixY++;
            }
            int matrixX = 0;
            for (int column = 0; column < dataWidth; column++) {
                // solid module before each data region
                if (column % symbolInfo.matrixWidth == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(column, row));
                matrixX++;
                int regionWidth = symbolInfo.matrixWidth;
                // alternating module after each data region
                if (column % regionWidth == regionWidth - 1) {
                    // Uses the parity of the data row, so the right border alternates dark and
                    // light going down.
                    matrix.set(matrixX, matrixY, row % 2 == 0);
                    matrixX++;
                }
            }
            matrixY++;
            int regionHeight = symbolInfo.matrixHeight;
            // solid row after each data region
            if (row % regionHeight == regionHeight - 1) {
                int solidX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(solidX, matrixY, true);
                    solidX++;
                }
                matrixY++;
            }
        }
        return scaleToBitMatrix(matrix, width, height);
    }

   private static BitMatrix scaleToBitMatrix(ByteMatrix matrix, int width, int height) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // If the request is smaller than the symbol on either side, that side stays at the symbol
        // size, which forces multiple to 1.
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);
        // Largest whole scale that fits both sides. For a 10x10 symbol in 35x25 this is min(3, 2)
        // = 2, which gives padding of (35 - 20) / 2 = 7 on the left and (25 - 20) / 2 = 2 on top.
        int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
        int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;
        BitMatrix output;
        // A request smaller than the symbol returns the bare symbol unpadded; for example, 5x100
        // yields 10x10.
        if (height >= matrixHeight && width >= matrixWidth) {
            output = new BitMatrix(width, height);
        } else {
            // requested size too small: use the symbol size without padding
            output = new BitMatrix(matrixWidth, matrixHeight);
            leftPadding = 0;
            topPadding = 0;
        }
        output.clear();
        int inputY = 0;
        while (inputY < matrixHeight) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < matrixWidth) {
                if (matrix.get(inputX, inputY) == 1) {
                    // Each dark module fills a multiple-sized square. topPadding doubles as the
                    // current output row and advances by multiple for each input row.
                    output.setRegion(outputX, topPadding, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            topPadding += multiple;
        }
        return output;
    }
}
