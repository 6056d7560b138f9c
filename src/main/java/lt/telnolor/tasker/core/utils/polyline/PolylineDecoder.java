/*
 * Turns a string of printable characters into LatLng points. The string is in the Google
 * encoded-polyline form, where each point is a signed latitude delta and a signed longitude delta
 * from the previous point. Each delta is split into 5-bit chunks with a continuation flag, and the
 * running totals are scaled down by 100000.
 */
package lt.telnolor.tasker.core.utils.polyline;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

// Decodes an encoded polyline string into a list of coordinates.
public class PolylineDecoder {
    public static List<LatLng> decodePolyline(String encodedPolyline) {
        List<LatLng> path = new ArrayList();
        int len = encodedPolyline.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int result = 0;
            int shift = 0;

            int b;
            do {
                // Subtracting 63 leaves six bits. The low five are payload, placed least
                // significant first, and a value of 32 or more means another chunk follows.
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
            } while (b >= 32);

            // The lowest bit marks a negative value. For example, result 3 gives ~(1) = -2, while
            // result 4 gives 2.
            int deltaLat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lat += deltaLat;
            shift = 0;
            result = 0;

            do {
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
            } while (b >= 32);

            int deltaLng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng += deltaLng;
            // Dividing by 100000 restores five decimal places. A string that ends in the middle of
            // a latitude/longitude pair makes charAt throw StringIndexOutOfBoundsException.
            path.add(new LatLng((double) lat / 100000.0D, (double) lng / 100000.0D));
        }

        return path;
    }
}
