/*
 * Copies an InputStream into a given output stream in 2048-byte chunks and closes the input
 * afterwards. Without a ProgressListener it copies straight through. With one, it also reports
 * speed and percent done about every 100 ms and stops once the listener's time limit has passed.
 */
package lt.telnolor.tasker.core.stream;

import app.logging.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProgressCopier implements StreamWriter {

    public static final int BUFFER_SIZE = 2048;
    public static final int PROGRESS_INTERVAL_MS = 100;
    public static final String TAG = "f";
    private final InputStream input;
    public final Logger logger;

    private final ProgressListener listener;
    private final long length;

    public ProgressCopier(Logger logger, ProgressListener listener, InputStream stream, long length) {
        this.listener = listener;
        this.input = stream;
        this.length = length;
        this.logger = logger;
    }

    protected static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {


        // A null input or a length of 0 writes nothing and returns normally; a negative length
        // still copies but reports no percent.
        if (input == null) {
            logger.debug(TAG, "provided stream is null");
            return;
        }
        if (length == 0L) {
            logger.debug(TAG, "provided stream is empty");
            return;
        }

        try {

            if (listener == null) {
                copyUnthrottled(input, stream);
            } else {
                copyThrottled(input, stream, listener);
            }

        } finally {
            closeQuietly(input);
        }
    }

    void copyUnthrottled(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) > 0) {
            output.write(buffer, 0, bytesRead);
        }
    }

    void copyThrottled(InputStream input, OutputStream output, ProgressListener listener) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;

        boolean lastReached = false;
        long startTime = System.currentTimeMillis();
        long lastTime = startTime;
        long deltaTime = 0;
        int localBytes = 0;
        long totalBytes = 0;
        // Seconds become milliseconds; 0 or less turns the time limit off through the check below.
        int timeout = 1000 * listener.getTimeoutSeconds();

        while (((bytesRead = input.read(buffer)) > 0) && !lastReached) {

            output.write(buffer, 0, bytesRead);

            long currentTime = System.currentTimeMillis();

            deltaTime += (currentTime - lastTime);
            localBytes += bytesRead;
            totalBytes += bytesRead;

            // Time and bytes build up across reads until at least 100 ms have passed, then are
            // reported and reset, giving one report per window however small the reads.
            if (deltaTime >= PROGRESS_INTERVAL_MS && localBytes > 0) {
                // Speed is in bits per second: 51200 bytes over 200 ms gives 409600 bits / 0.2 s =
                // 2048000.
                double deltaLoad = 8d * localBytes;
                double deltaTime1 = ((double) deltaTime) / 1000;
                double deltaSpeed = deltaLoad / deltaTime1;

                logger.debug(TAG, String.format("time: %f, downloaded bytes: %d, speed: %f",
                                deltaTime1,
                                localBytes,
                                deltaSpeed)
                );

                listener.setSpeed(Math.round(deltaSpeed));

                if (length > 0) {
                    // Percent uses the running total, so 3000 of 12000 bytes gives 25; totalBytes
                    // * 100 is computed in long, so large files do not overflow.
                    int pr = (int) ((totalBytes * 100) / length);
                    listener.setProgress(pr);
                }

                deltaTime = 0;
                localBytes = 0;
            }

            if (timeout > 0) {
                // Elapsed time counts from the start, not from the last report. Once it passes the
                // limit the loop ends without an exception, and the output holds only what was
                // written so far.
                lastReached = ((currentTime - startTime) - timeout) > 0;
            }

            lastTime = currentTime;
        }
    }
}
