/*
 * Writes some content into a caller-supplied OutputStream; AssetDescriptorSource, BitmapSource and
 * ProgressCopier write into it without closing it.
 */
package lt.telnolor.tasker.core.stream;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
    void writeTo(OutputStream stream) throws IOException;
}
