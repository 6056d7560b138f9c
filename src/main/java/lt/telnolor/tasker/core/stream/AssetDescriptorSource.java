/*
 * Copies the full contents of an AssetFileDescriptor into a caller's output stream, for any code
 * that takes a StreamWriter.
 */
package lt.telnolor.tasker.core.stream;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDescriptorSource implements StreamWriter {

    private AssetFileDescriptor descriptor;

    public AssetDescriptorSource(AssetFileDescriptor descriptor) {

        if (descriptor == null) {
            throw new IllegalArgumentException("descriptor can not be null");
        }
        this.descriptor = descriptor;
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        InputStream input = null;
        try {
            // Each writeTo opens a new input stream and closes it in finally, only printing a
            // failure to close; the output stream stays open for the caller.
            input = descriptor.createInputStream();
            byte[] buffer = new byte[1024];
            int bytesCount = 0;
            // Reads 1024 bytes at a time until read returns -1 at end of stream.
            while ((bytesCount = input.read(buffer)) > 0) {
                stream.write(buffer, 0, bytesCount);
            }
            return;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
