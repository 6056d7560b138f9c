/*
 * Maps SQLite integer columns to booleans: only 1 reads as true, and any other value, such as 2,
 * reads as false.
 */
package lt.telnolor.tasker.core.utils;

import android.database.Cursor;

public class CursorUtils {

    public static boolean getBoolean(Cursor cursor, int i) {
        return cursor.getInt(i) == 1;
    }

    public static int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }
}
