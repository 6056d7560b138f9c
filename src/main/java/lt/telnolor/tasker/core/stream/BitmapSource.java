/*
 * Writes a Bitmap as compressed image bytes into a stream. Bitmap, format and quality are checked
 * once at construction, so writeTo only has to compress.
 */
package lt.telnolor.tasker.core.stream;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapSource implements StreamWriter {

    private final Bitmap bitmap;
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapSource(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {

        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap can not be null");
        }
        if (format == null) {
            throw new IllegalArgumentException("format can not be null");
        }
        // Quality is the 0 to 100 scale Bitmap.compress takes; PhotoUtils passes JPEG at 90.
        if (quality < 0 || quality > 100) {
            throw new IllegalArgumentException("quality must be 0..100");
        }
        this.bitmap = bitmap;
        this.format = format;
        this.quality = quality;
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        try {
            boolean compressed = bitmap.compress(format, quality, stream);
            // compress signals failure by returning false, turned here into an IOException so
            // callers see it like other write errors; the stream is not closed here.
            if (!compressed) {
                throw new IOException("compression failed");
            }
        } catch (FileNotFoundException e) {
            throw new IOException(e);
        }
    }
}
