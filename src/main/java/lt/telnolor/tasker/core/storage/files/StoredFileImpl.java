/*
 * Implements StoredFile over one java.io.File fixed at construction, and every constructor funnels
 * into the File constructor, which rejects null. Existence, size and checksum are read from disk
 * on each call, and nothing is cached. write() calls create() first, so the parent directories and
 * the file exist before the stream opens.
 */
package lt.telnolor.tasker.core.storage.files;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;

import lt.telnolor.tasker.core.stream.StreamWriter;

/**
 * StoredFile on the device's file system.
 */
public class StoredFileImpl implements StoredFile {

    private final File file;

    public StoredFileImpl(File file) {
        if (file == null) {
            throw new IllegalArgumentException("file == null");
        }
        this.file = file;
    }

    public StoredFileImpl(String path) {
        this(new File(path));
    }

    public StoredFileImpl(File directory, String name) {
        this(new File(directory, name));
    }

    public StoredFileImpl(String directory, String name) {
        this(new File(directory, name));
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    @Override
    public File getDirectory() {
        return file.getAbsoluteFile().getParentFile();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    /**
     * True while no file stands at this path yet.
     */
    public boolean notExists() {
        return !file.exists();
    }

    @Override
    public boolean delete() {
        // A missing file counts as deleted, so a second delete still returns true.
        return !file.exists() || file.delete();
    }

    @Override
    public void create() throws IOException {
        File directory = getDirectory();
        // A false result from mkdirs means the directories could not be made, and it is reported
        // here instead of surfacing later from createNewFile.
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create file " + file);
        }
    }

    @Override
    public long getContentLength() {
        return file.exists() ? file.length() : 0L;
    }

    @Override
    public String getChecksum() {
        // Uses isFile rather than exists, so a directory at this path gives null instead of an
        // IOException.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff maps a negative byte into 0..255, so -1 prints as ff. %02x pads to two
                // digits, so 10 prints as 0a, giving 32 hex characters for the 16 MD5 bytes.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    @Override
    public boolean matchesChecksum(String checksum) {
        if (checksum == null || checksum.trim().isEmpty()) {
            return false;
        }
        String own = getChecksum();
        // Only the argument is trimmed, and case is ignored, so " AB12" matches a stored "ab12".
        return own != null && own.equalsIgnoreCase(checksum.trim());
    }

    @Override
    public void write(StreamWriter writer) throws IOException {
        if (writer == null) {
            throw new IllegalArgumentException("writer == null");
        }
        create();
        // false truncates the file, so shorter new content leaves no old bytes behind. Closing the
        // stream flushes the buffer.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file, false))) {
            writer.writeTo(out);
        }
    }

    @Override
    public byte[] readBytes() throws IOException {
        // Loads the whole file into memory; a missing file throws NoSuchFileException, which is an
        // IOException.
        return Files.readAllBytes(file.toPath());
    }

    @Override
    public String toString() {
        return "StoredFile(" + file.getAbsolutePath() + ")";
    }

    @Override
    public boolean equals(Object o) {
        // File.equals compares path strings, so a relative path and an absolute path to the same
        // file are not equal.
        return o instanceof StoredFileImpl && file.equals(((StoredFileImpl) o).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
