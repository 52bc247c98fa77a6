// Invented library name for ZXing's Writer: implementers give only the encode that takes hints.
package encoding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public interface Writer extends com.google.zxing.Writer {

    @Override
    default BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }
}
