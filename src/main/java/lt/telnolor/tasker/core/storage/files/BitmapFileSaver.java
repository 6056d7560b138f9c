package lt.telnolor.tasker.core.storage.files;

import android.graphics.Bitmap;

import java.io.IOException;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.stream.BitmapSource;

/**
 * Saves a drawn bitmap (a signature, a drawing) as a PNG file in the storage's file directory.
 */
public class BitmapFileSaver {

    private final Storage storage;

    public BitmapFileSaver(Storage storage) {
        if (storage == null) {
            throw new IllegalArgumentException("storage == null");
        }
        this.storage = storage;
    }

    /**
     * PNG keeps the transparent background; the quality value is ignored for PNG.
     */
    public StoredFile save(Bitmap bitmap, String name) throws IOException {
        StoredFile file = new StoredFileImpl(storage.getDirectory(), name);
        file.write(new BitmapSource(bitmap, Bitmap.CompressFormat.PNG, 100));
        return file;
    }
}
