/*
 * Takes preformatted log lines from a shared blocking queue and appends them to one text file per
 * day in a log directory; run() loops forever on its own thread. The constructor picks the file
 * for today() and opens it for appending. For each line taken, run() compares today() with
 * currentDay, and when the day has advanced it deletes files that are at least a week old,
 * switches to the new day's file and writes a PID/UID header before appending. I/O failures go to
 * the injected logger and are not thrown.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class FileLogWriter implements Runnable {
    private static final String TAG = FileLogWriter.class.getSimpleName();

    /**
     * Seven days: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    private static final long MAX_AGE_MILLIS = 604800000L;

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd",
            Locale.US);

    private final Logger logger;
    private final ArrayBlockingQueue<String> queue;

    private File logDir;
    private File currentFile;
    /**
     * Stays null if the constructor could not open the file, which is why run() checks it before
     * writing.
     */
    private FileWriter writer;
    /**
     * Midnight of the day the current file belongs to; it is compared with today() on every
     * message.
     */
    private OffsetDateTime currentDay;

    public FileLogWriter(@NonNull Logger logger, @NonNull File logDirectory,
                         @NonNull ArrayBlockingQueue<String> queue) {
        this.logger = logger;
        this.logDir = logDirectory;
        this.queue = queue;
        this.currentDay = today();
        this.currentFile = fileFor(logDirectory, this.currentDay);
        logger.debug(TAG, "init file path " + currentFile.getAbsolutePath());
        try {
            // The true argument opens the file in append mode, so a restart on the same day adds
            // to the existing file instead of truncating it.
            this.writer = new FileWriter(currentFile, true);
        } catch (IOException e) {
            logger.errorWithThrowable(TAG, "constructor e: ", e);
        }
    }

    private void deleteOldFiles() {
        long currentDay = this.currentDay.toInstant().toEpochMilli();
        for (File file : listLogFiles()) {
            deleteIfExpired(currentDay, file);
        }
    }

    private boolean rotateIfNewDay() {
        OffsetDateTime now = today();
        if (FileLogger.isAfter(now, currentDay)) {
            this.currentDay = now;
            return true;
        }
        return false;
    }

    private void deleteIfExpired(long currentDay, File file) {
        // Age is measured from midnight of currentDay. For midnight of day 10 and a file last
        // modified at midnight of day 3, the difference equals MAX_AGE_MILLIS, so the file is
        // deleted.
        if ((currentDay - file.lastModified()) >= MAX_AGE_MILLIS) {
            file.delete();
        }
    }

    // start of the current day
    private OffsetDateTime today() {
        OffsetDateTime now = now();
        // Year, month and day come from the local time of now() and are then fixed at 00:00 with a
        // UTC offset. Two calls on the same local date therefore give equal values.
        return OffsetDateTime.of(now.getYear(), now.getMonthValue(), now.getDayOfMonth(), 0, 0, 0, 0, ZoneOffset.UTC);
    }

    public static File fileFor(File directory, OffsetDateTime day) {
        return new File(directory, fileName(day));
    }

    public static String fileName(OffsetDateTime day) {
        return DATE_FORMAT.format(day) + ".txt";
    }

    public List<File> listLogFiles() {
        File[] files = logDir.listFiles();
        // listFiles returns null when the path is not a readable directory; returning an empty
        // list lets deleteOldFiles loop without a null check.
        if (files == null) {
            return new ArrayList<File>();
        }
        return Arrays.asList(files);
    }

    OffsetDateTime now() {
        return OffsetDateTime.now();
    }

    @Override
    public void run() {
        while (true) {
            try {
                final String message = queue.take();
                boolean changed = rotateIfNewDay();
                if (changed) {
                    deleteOldFiles();
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                        currentFile = fileFor(logDir, currentDay);
                        logger.debug(TAG, "changing file to " + currentFile.getAbsolutePath());
                        writer = new FileWriter(currentFile, true);

                        int pid = android.os.Process.myPid();
                        int uid = android.os.Process.myUid();
                        // The header is written only on a day change; the file opened by the
                        // constructor gets none.
                        writer.write("Application PID: " + pid + " ProcessUID: " + uid + "\n");
                        writer.flush();
                    } catch (IOException ie1) {
                        logger.errorWithThrowable(TAG, "FileWriter exception", ie1);
                    }
                }
                try {
                    // If the writer could not be opened earlier, opening is retried here.
                    if (writer == null) {
                        writer = new FileWriter(currentFile, true);
                    }
                    writer.write(message);
                    writer.flush();
                } catch (IOException ie1) {
                    logger.errorWithThrowable(TAG, "FileWriter exception", ie1);
                }

            } catch (InterruptedException ie) {
                // An interrupt is logged, and the loop goes back to waiting for the next line.
                logger.errorWithThrowable(TAG, "consumer error", ie);
            }
        }
    }
}
