/*
 * Gives the printer library file paths for its configuration and its font. Each time a path is
 * requested, it copies a raw resource into the app's external Downloads directory. Both getters
 * overwrite fixed file names on every call and return the absolute path. If the copy fails, they
 * log the error and return an empty string.
 */
package lt.telnolor.tasker.core.utils.printer;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lt.telnolor.tasker.demo.R;

import app.printer.PrinterText;

import timber.log.Timber;

public class PrinterFileProvider implements PrinterText {
    @NonNull
    private final Context context;

    public PrinterFileProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Both streams are closed in finally blocks even when a read or write fails. Copying stops
     * when read returns 0 or -1.
     */
    private static void copyStream(InputStream inputStream, File file) throws IOException {
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int length;
                // Only the bytes actually read are written, so a final partial buffer is not
                // padded.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    @Override
    @NonNull
    public String getConfigPath() {
        Timber.tag("PRINTER").d("Setting up config path for printer");
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            InputStream inputStream = context.getResources().openRawResource(R.raw.zebrafbb);
            File file = new File(dir, "path1.dat");
            // Copying on every request means the file always matches the bundled resource, at the
            // cost of rewriting it each time.
            copyStream(inputStream, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Timber.tag("PRINTER").e(e, "Error getting path to config");
            // The empty string keeps the @NonNull contract; callers must treat it as "no file".
            return "";
        }
    }

    @Override
    @NonNull
    public String getFontPath() {
        Timber.tag("PRINTER").d("Setting up font path for printer");
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            InputStream inputStream = context.getResources().openRawResource(R.raw.zebra_printer_font);
            File file = new File(dir, "path.dat");
            copyStream(inputStream, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Timber.tag("PRINTER").e(e, "Error getting path to font");
            return "";
        }
    }
}
