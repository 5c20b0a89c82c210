// Stand-in for the QR generator library, which no registry here serves: the content type that
// generateQr passes.
package androidmads.library.qrgenearator;

public class QRGContents {

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
