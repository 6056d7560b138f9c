/*
 * Turns entered distance text into an Integer value.
 */
package lt.telnolor.tasker.core.utils.units;

import androidx.annotation.NonNull;

public interface DistanceParser {
    Integer parseDistance(@NonNull String value);
}
