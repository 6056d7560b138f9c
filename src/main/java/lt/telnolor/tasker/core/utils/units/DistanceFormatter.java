/*
 * Converts a distance given in meters to display text.
 */
package lt.telnolor.tasker.core.utils.units;

public interface DistanceFormatter {
    String formatDistance(Integer valueMeters);
}
