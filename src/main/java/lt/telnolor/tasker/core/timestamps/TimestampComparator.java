/*
 * Orders Timestamped items newest first. Items without a timestamp go after all timestamped ones
 * and compare equal to each other.
 */
package lt.telnolor.tasker.core.timestamps;

import java.util.Comparator;

public class TimestampComparator implements Comparator<Timestamped> {

    @Override
    public int compare(Timestamped t1, Timestamped t2) {
        if (t1.getTimestamp() == null) {
            return t2.getTimestamp() == null ? 0 : 1;
        } else if (t2.getTimestamp() == null) {
            return -1;
        } else {
            return t2.getTimestamp().compareTo(t1.getTimestamp());
        }
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
