/*
 * Reads a typed-array resource into an array of the resource ids it references.
 */
package lt.telnolor.tasker.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ResourceUtils {

    public static int[] getResourceIds(final Context context, final int arrayResId) {
        final Resources resources = context.getResources();
        final TypedArray ta = resources.obtainTypedArray(arrayResId);
        // Stays null when the resource array is empty, so callers must handle a null result.
        int[] resIds = null;

        if (ta != null && ta.length() > 0) {
            resIds = new int[ta.length()];

            for (int i = 0; i < ta.length(); i++) {
                // Items that are not resource references keep 0; for example, three items with a
                // plain value in the middle give [id, 0, id].
                if (ta.getResourceId(i, 0) != 0) {
                    resIds[i] = ta.getResourceId(i, 0);
                }
            }
        }

        return resIds;
    }
}
