/*
 * Checks PolylineDecoder.decodePolyline on an encoded three-point path, on an empty string and on
 * a string cut off partway.
 */
package lt.telnolor.tasker.core.utils.polyline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;

public class PolylineDecoderTest {

    @Test
    public void decodesRunningSumsOfSignedDeltas() {
        List<LatLng> path = PolylineDecoder.decodePolyline("_p~iF~ps|U_ulLnnqC_mqNvxq`@");

        // Each point is the previous one plus a decoded delta: 38.5 + 2.2 = 40.7 and -120.2 - 0.75
        // = -120.95, then +2.552 and -5.503 give the third point; the 1e-9 tolerance absorbs
        // double rounding.
        assertEquals(3, path.size());
        assertEquals(38.5, path.get(0).latitude, 1e-9);
        assertEquals(-120.2, path.get(0).longitude, 1e-9);
        assertEquals(40.7, path.get(1).latitude, 1e-9);
        assertEquals(-120.95, path.get(1).longitude, 1e-9);
        assertEquals(43.252, path.get(2).latitude, 1e-9);
        assertEquals(-126.453, path.get(2).longitude, 1e-9);
    }

    @Test
    public void emptyStringGivesNoPoints() {
        assertTrue(PolylineDecoder.decodePolyline("").isEmpty());
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void truncatedStringThrows() {
        // Input that ends partway through a point makes the decoder read past the end of the
        // string, so it throws rather than returning a shorter list.
        PolylineDecoder.decodePolyline("_p~iF");
    }
}
