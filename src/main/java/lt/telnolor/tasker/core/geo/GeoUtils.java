/*
 * Rounds coordinates to six decimal places for LatLng values, Location objects and parsed strings.
 */
package lt.telnolor.tasker.core.geo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import lt.telnolor.tasker.core.utils.CrashReporter;

public class GeoUtils {
  public static LatLng roundLatLng(LatLng latLng) {
    return new LatLng(roundCoordinate(latLng.latitude), roundCoordinate(latLng.longitude));
  }

  /**
   * Changes the given Location in place and returns the same object.
   */
  public static Location roundLocation(Location location) {
    location.setLatitude(roundCoordinate(location.getLatitude()));
    location.setLongitude(roundCoordinate(location.getLongitude()));
    return location;
  }

  public static Double roundCoordinate(double value) {
    // Scales by 1e6 and rounds to the nearest long; for example, 25.2797449 becomes 25279744.9,
    // rounds to 25279745 and returns 25.279745.
    return Math.<Long>round(value * 1e6) / 1e6;
  }


  /**
   * Returns null after reporting when the text is not a number.
   */
  public static Double parseCoordinate(String input) {
    try {
      return GeoUtils.roundCoordinate(Double.parseDouble(input));
    }
    catch (NumberFormatException err) {
      CrashReporter.logException(err);
    }
    return null;
  }
}
