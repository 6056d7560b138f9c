/*
 * Decodes a photo, turns it upright from its EXIF orientation, scales it so its longer side equals
 * a target size, and writes it as JPEG into a StoredFile, all off the main thread. resizeAsync
 * queues the decode on one shared single-thread executor. When the decode finishes,
 * OrientationFinishedRunnable runs on that executor and queues the resize, then
 * ResizeFinishedRunnable runs on the MainThreadExecutor and tells the ResizeCallback. Decode and
 * resize errors reach onError on the main thread. The decode, EXIF and rotation helpers run on the
 * caller's thread when called directly.
 */
package lt.telnolor.tasker.core.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import app.logging.Logger;

import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.stream.BitmapSource;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

@Deprecated
public class PhotoUtils {
    private static final String TAG = "PhotoUtils";
    /**
     * Every resizeAsync call shares this one thread, so decode and resize jobs run one at a time
     * in submission order.
     */
    final static ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

    static class DecodeOrientedCallable implements Callable<Bitmap> {

        private final DelegatingLogger logger;
        private final File file;

        DecodeOrientedCallable(DelegatingLogger logger, File file) {
            this.file = file;
            this.logger = logger;
        }
        @Override
        public Bitmap call() throws Exception {
            logger.debug(TAG, "ResetOrientation");
            // The result may be null when decoding fails; the next line then throws, and that
            // error is passed on to the callback.
            Bitmap bitmap = PhotoUtils.loadOrientedBitmap(file);
            logger.debug(TAG, "ResetOrientation: byteCount" + bitmap.getByteCount());
            return bitmap;
        }
    }

    static class ResizeCallable implements Callable<Boolean> {

        private final int targetSize;
        private final StoredFile output;
        private final Bitmap source;
        private final Logger logger;

        public ResizeCallable(Logger logger, int targetSize, Bitmap source, StoredFile output) {
            this.logger = logger;
            this.targetSize = targetSize;
            this.source = source;
            this.output = output;
        }

        @Override
        public Boolean call() throws IOException {

            logger.debug(TAG, "ResizePhotoCallable started");

            // The smaller ratio wins, so the longer side lands on targetSize and the aspect ratio
            // is kept: 4000x3000 with target 1000 gives dx 0.25, dy 0.333, dz 0.25, so 1000x750.
            // Smaller images grow the same way, so 500x400 becomes 1000x800.
            float dx = (float) targetSize / source.getWidth();
            float dy = (float) targetSize / source.getHeight();
            float dz = Math.min(dx, dy);

            logger.debug(TAG, "ResizePhotoCallable bitmap byte count: " + source.getByteCount());

            // The int casts drop fractions, and false turns off bilinear filtering.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * dz), (int) (source.getHeight() * dz), false);

            logger.debug(TAG, "ResizePhotoCallable scaledBitmap byte count: " + scaledBitmap.getByteCount());
            // The output is created when missing; the scaled bitmap is then written through
            // BitmapSource as JPEG at quality 90.
            if (!output.exists()) {
                output.create();
                logger.debug(TAG, "ResizePhotoCallable creating new empty file");
            }
            output.write(new BitmapSource(scaledBitmap, Bitmap.CompressFormat.JPEG, 90));
            logger.debug(TAG, "ResizePhotoCallable file deleted");
            // Recycled only after its bytes are written, since BitmapSource reads it during write.
            scaledBitmap.recycle();
            logger.debug(TAG, "ResizePhotoCallable scaledBitmap recycled");

            return true;
        }
    }

    /**
     * Runs on the main thread once the resize future is done, so future.get() returns at once. It
     * reports to the callback and output file held by the OrientationFinishedRunnable.
     */
    static class ResizeFinishedRunnable implements Runnable {

        final ListenableFuture future;
        final OrientationFinishedRunnable orientation;

        ResizeFinishedRunnable(OrientationFinishedRunnable orientation, ListenableFuture future) {
            this.orientation = orientation;
            this.future = future;
        }

        @Override
        public void run() {
            try {
                Boolean result = (Boolean) future.get();
                if (result) {
                    orientation.callback.onSuccess(orientation.source);
                } else {
                    orientation.callback.onError(new Exception("Something bad happened"));
                }
            } catch (ExecutionException e) {
                // Every failure cause reaches the callback.
                orientation.callback.onError(e);
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on the shared executor once the decode future is done, so get() does not wait. It
     * carries what the resize step and the final report need, and passes itself to
     * ResizeFinishedRunnable.
     */
    static class OrientationFinishedRunnable implements Runnable {

        final DelegatingLogger logger;
        final MainThreadExecutor mainThreadExecutor;
        final ResizeCallback callback;
        final ListenableFuture future;
        final int targetSize;
        final StoredFile source;

        OrientationFinishedRunnable(ListenableFuture future, DelegatingLogger logger, int size, StoredFile file, ResizeCallback callback, MainThreadExecutor mainThreadExecutor) {
            this.future = future;
            this.logger = logger;
            targetSize = size;
            source = file;
            this.callback = callback;
            this.mainThreadExecutor = mainThreadExecutor;
        }

        @Override
        public void run() {

            try {
                // When the decode failed, this throws and the error is passed to the callback on
                // the main thread.
                Bitmap changedPhotoOrientation = (Bitmap) future.get();
                logger.debug(TAG,"changedPhotoOrientationFuture finished byteCount: " + changedPhotoOrientation.getByteCount());
                // resize photo
                ListenableFuture<Boolean> changedSizeFuture = executor.submit(new ResizeCallable(logger, targetSize, changedPhotoOrientation, source));
                changedSizeFuture.addListener(new ResizeFinishedRunnable(this, changedSizeFuture), mainThreadExecutor);

            } catch (final InterruptedException | ExecutionException e) {
                e.printStackTrace();
                // Posted to the main thread so the callback runs there on the failure path as on
                // the success path.
                mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

        }
    }

    /**
     * file is the photo to read and source is the output StoredFile. The method returns at once
     * and the result arrives later through callback. A missing photo throws FileNotFoundException;
     * a non-positive size or null argument goes to Preconditions before any work is queued.
     */
    public static void resizeAsync(
            DelegatingLogger logger,
            int targetSize,
            File file,
            StoredFile source,
            ResizeCallback callback, MainThreadExecutor mainThreadExecutor) throws FileNotFoundException {

        if (!file.exists()) {
            throw new FileNotFoundException("can not work without file");
        }

        Preconditions.checkPositive(targetSize);
        Preconditions.checkNotNull(source);
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(mainThreadExecutor);

        // reset orientation
        ListenableFuture<Bitmap> resetOrientationFuture = executor.submit(new DecodeOrientedCallable(logger, file));
        // The listener runs on the shared executor, not the main thread, because it goes on to
        // queue the resize there.
        resetOrientationFuture.addListener(new OrientationFinishedRunnable(resetOrientationFuture, logger, targetSize, source, callback, mainThreadExecutor), executor);
    }

    /**
     * BitmapFactory.decodeFile decodes at full resolution and returns null when the file cannot be
     * decoded.
     */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static int readExifRotation(String filePath) {

        // A null or blank path gives 0 without opening the file, as does an unreadable EXIF block
        // through the catch below.
        if (StringUtils.isBlank(filePath)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                default:
                    return 0;
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Decodes first, then applies the EXIF angle; a failed decode gives null, which rotateBitmap
     * passes through.
     */
    public static Bitmap loadOrientedBitmap(File file) {
        return rotateBitmap(decodeBitmap(file.getAbsolutePath()),
                readExifRotation(file.getAbsolutePath())
        );
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {

        // Zero rotation or a null bitmap returns the input itself; otherwise a new filtered bitmap
        // rotated about its centre is returned, with width and height swapped for 90 and 270.
        if (rotation != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            return rotatedBitmap;
        }

        return bitmap;
    }

}
