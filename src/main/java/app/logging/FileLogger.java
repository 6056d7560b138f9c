/*
 * Formats each entry as a text line and puts it on a queue of capacity 100. A FileLogWriter
 * running on a private single-thread executor appends the queued lines to daily files, and every
 * call is also forwarded to the delegate at debug level. The File given to the constructor is
 * passed to the writer, which uses it as the directory for those files. isAfter is also used by
 * FileLogWriter for its day comparison.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class FileLogger implements Logger {
    private static final String TAG = "a";

    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("MMM dd HH:mm:ss",
            Locale.US);

    private final Logger delegate;
    private final File logFile;
    private final ArrayBlockingQueue<String> queue;
    // 1 thread
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileLogger(@NonNull Logger delegate, @NonNull File logFile) {
        Objects.requireNonNull(logFile);
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
        this.logFile = logFile;
        this.queue = new ArrayBlockingQueue<String>(100);
        // Must come after the fields and the queue are set, because createWriter passes them to
        // FileLogWriter. The submitted task never returns, so it keeps the executor's only thread.
        executor.submit(createWriter());
    }

    private String joinTag(String tag, String message) {
        return tag + ": " + message;
    }

    public static boolean isAfter(@NonNull OffsetDateTime lhs, @NonNull OffsetDateTime rhs) {
        // True when rhs.isBefore(lhs) holds; the argument order is swapped relative to the call.
        if (rhs.isBefore(lhs)) {
            return true;
        }
        return false;
    }

    private void enqueue(String entry) {
        // offer does not block: when 100 lines are already waiting, the entry is dropped, and the
        // boolean result is ignored.
        queue.offer(entry);
    }

    private void writeLine(String tagPrefix, String tag, String message) {
        // The delegate gets every entry at debug level, whatever level was asked for.
        delegate.debug(tag, message);
        String joinedMsg = joinTag(tag, message);
        String timeStamp = TIME_FORMAT.format(OffsetDateTime.now());
        // For example, debug("Net", "ok") queues "D/: <MMM dd HH:mm:ss> Net: ok" followed by a
        // newline.
        enqueue(String.format(Locale.US, "%s: %s %s\n", tagPrefix, timeStamp, joinedMsg));
    }

    @Override
    public void debug(String tag, String message) {
        writeLine(Logger.TAG_DEBUG, tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        writeLine(Logger.TAG_WARN, tag, message);
    }

    @Override
    public void errorWithThrowable(String tag, String message, Throwable throwable) {
        // throwable.toString() is called directly, so a null throwable throws NullPointerException
        // here.
        writeLine(Logger.TAG_ERROR, tag, String.format(Locale.US, "%s, %s", message, throwable.toString()));
    }

    @Override
    public void info(String tag, String message) {
        writeLine(Logger.TAG_INFO, tag, message);
    }

    @Override
    public void error(String tag, String message) {
        writeLine(Logger.TAG_ERROR, tag, message);
    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable throwable) {
        writeLine(Logger.TAG_DEBUG, tag, String.format(Locale.US, "%s, %s", message, throwable.toString()));
    }

    FileLogWriter createWriter() {
        return new FileLogWriter(delegate, logFile, queue);
    }
}
