package lt.telnolor.tasker.core.timestamps;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by their last-modified time.
 */
public class FileModifiedComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        // The arguments are swapped to give descending order.
        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
