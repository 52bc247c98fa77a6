// Invented library name for ZXing's PDF417 encoder (final, so wrapped): encode = generateBarcodeLogic, setCharset = setEncoding.
package pdf417;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;

public class Pdf417Encoder {

    private final PDF417 encoder = new PDF417();

    public void encode(String contents, int errorCorrectionLevel) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    }

    public BarcodeMatrix getBarcodeMatrix() {
        return encoder.getBarcodeMatrix();
    }

    public void setCompact(boolean compact) {
        encoder.setCompact(compact);
    }

    public void setCompaction(Compaction compaction) {
        encoder.setCompaction(compaction);
    }

    public void setDimensions(int maxCols, int minCols, int maxRows, int minRows) {
        encoder.setDimensions(maxCols, minCols, maxRows, minRows);
    }

    public void setCharset(Charset charset) {
        encoder.setEncoding(charset);
    }
}
