/*
 * Writes booleans to a Parcel as an int, 1 or 0, and reads them back; reads must come in the same
 * order as the writes.
 */
package lt.telnolor.tasker.core.utils;

import android.os.Parcel;

public class ParcelUtils {

    public static boolean readBoolean(Parcel in) {
        return in.readInt() == 1;
    }

    public static void writeBoolean(Parcel dest, boolean b) {
        dest.writeInt(b ? 1 : 0);
    }
}
