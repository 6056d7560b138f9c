/*
 * Reports free bytes on the filesystem holding "/", using the int StatFs getters below API 18 and
 * the long ones from then on, widened to long before multiplying; getUnknownSpace returns 0.
 */
package lt.telnolor.tasker.core.media;

import android.os.Build;
import android.os.StatFs;

public class StorageUtils {

    public static long getAvailableBytes() {
        StatFs stat = new StatFs("/");
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                ((long) stat.getAvailableBlocks()) * stat.getBlockSize() :
                stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getUnknownSpace() {
        return 0;
    }

}
