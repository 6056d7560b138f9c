package lt.telnolor.tasker.core.storage.local;

import android.content.Context;

import java.io.File;

/**
 * The app's file storage: where photos, signatures, task reports, uploads, backups and logs are
 * kept. Files live in the app's external files directory, or in its internal one when no external
 * storage is mounted. Each directory is created when it is first asked for.
 */
public class Storage {

    public static final String DATABASE_NAME = "t2tasks.db";

    static final String DIR_FILES = "files";
    static final String DIR_TEMP = "temp";
    static final String DIR_SIGNATURES = "signatures";
    static final String DIR_TASKS = "tasks";
    static final String DIR_UPLOAD = "upload";
    static final String DIR_BACKUPS = "backups";
    static final String DIR_EXPORT = "export";
    static final String DIR_LOGS = "logs";

    private final Context context;

    public Storage(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Root of all stored files.
     */
    public File getRootDir() {
        File external = context.getExternalFilesDir(null);
        return ensure(external != null ? external : context.getFilesDir());
    }

    /**
     * Directory of photos, attachments and drawings.
     */
    public File getDirectory() {
        return getFileDirectory();
    }

    public File getFileDirectory() {
        return subDir(DIR_FILES);
    }

    /**
     * Work files that may be dropped at any time.
     */
    public File getTempDirectory() {
        return subDir(DIR_TEMP);
    }

    public File getSignatureDirectory() {
        return subDir(DIR_SIGNATURES);
    }

    /**
     * Task reports (pdf).
     */
    public File getTaskDirectory() {
        return subDir(DIR_TASKS);
    }

    /**
     * Files waiting to be sent to the server.
     */
    public File getUploadDirectory() {
        return subDir(DIR_UPLOAD);
    }

    public File getBackupDirectory() {
        return subDir(DIR_BACKUPS);
    }

    /**
     * Copies handed over to support.
     */
    public File getExportDir() {
        return subDir(DIR_EXPORT);
    }

    public File getLogsDir() {
        return subDir(DIR_LOGS);
    }

    /**
     * The app's private data directory.
     */
    public File getDataDir() {
        return new File(context.getApplicationInfo().dataDir);
    }

    /**
     * The app's private files directory.
     */
    public File getFilesDir() {
        return context.getFilesDir();
    }

    /**
     * Directory of the app's databases.
     */
    public File getDatabasePath() {
        return getDatabaseFile().getParentFile();
    }

    public File getDatabaseFile() {
        return context.getDatabasePath(DATABASE_NAME);
    }

    private File subDir(String name) {
        return ensure(new File(getRootDir(), name));
    }

    private static File ensure(File dir) {
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }
}
