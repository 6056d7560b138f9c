/*
 * Two file helpers: a whole-file copy through NIO channels, and a depth-first delete of a file or
 * a directory tree.
 */
package lt.telnolor.tasker.core.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.jetbrains.annotations.NotNull;

public class FileUtils {

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source;
        FileChannel destination;
        source = new FileInputStream(sourceFile).getChannel();
        destination = new FileOutputStream(destFile).getChannel();
        // Transfers source.size() bytes from position 0; the FileOutputStream above has already
        // truncated any existing destination.
        destination.transferFrom(source, 0, source.size());
        source.close();
        destination.close();

    }

    public static boolean deleteRecursively(@NotNull File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                // Children go before their directory; the first failure returns false and leaves
                // the rest in place, and a null listing counts as empty.
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

}
