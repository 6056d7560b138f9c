package lt.telnolor.tasker.core.storage.files;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import lt.telnolor.tasker.core.stream.StreamWriter;

/**
 * A file the app keeps in its storage: a photo, signature, attachment, report or downloaded apk.
 */
public interface StoredFile extends Serializable {

    /**
     * File name without the directory.
     */
    String getName();

    File getFile();

    String getAbsolutePath();

    /**
     * Directory that holds the file.
     */
    File getDirectory();

    boolean exists();

    /**
     * Deletes the file; true when it is gone.
     */
    boolean delete();

    /**
     * Creates the directories and an empty file unless it exists.
     */
    void create() throws IOException;

    /**
     * Size in bytes; 0 for a missing file.
     */
    long getContentLength();

    /**
     * MD5 of the content as lower-case hex, or null when the file cannot be read.
     */
    String getChecksum();

    /**
     * True when the content has the given MD5 (case ignored).
     */
    boolean matchesChecksum(String checksum);

    /**
     * Replaces the content with what the writer produces, creating the file when needed.
     */
    void write(StreamWriter writer) throws IOException;

    /**
     * The whole content.
     */
    byte[] readBytes() throws IOException;
}
