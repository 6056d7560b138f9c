/*
 * Draws route legs and moves the camera on a Google map that may not be ready yet. Clear, draw and
 * center requests are wrapped as Runnables in a first-in, first-out queue, which is drained once
 * onMapReady stores a non-null map. After that, each new request runs at once, because every call
 * drains the queue. zoomToBounds skips the queue and does nothing while the map is unset. Drawing
 * adds a polyline and markers without removing earlier ones, so only clear empties the map.
 */
package lt.telnolor.tasker.core.ui.route.map

import android.location.Location

import androidx.annotation.ColorInt

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

import java.util.LinkedList
import java.util.Queue

import lt.telnolor.tasker.core.models.core.RouteModel
import lt.telnolor.tasker.core.models.route.RouteLegSummary
import lt.telnolor.tasker.core.utils.polyline.PolylineDecoder

class RouteMapController : OnMapReadyCallback {
    private var map: GoogleMap? = null
    /**
     * Holds deferred map work in arrival order; only runPendingAction removes entries.
     */
    private val pendingActions: Queue<Runnable> = LinkedList()

    override fun onMapReady(googleMap: GoogleMap?) {
        this.map = googleMap
        // Flushes everything queued before the map existed; if googleMap is null, the queue is
        // kept for a later call.
        runPendingAction()
    }

    fun clear() {
        pendingActions.add(Runnable { this.resetMap() })
        runPendingAction()
    }

    fun showRoute(routeLeg: RouteLegSummary?, @ColorInt color: Int) {
        if (routeLeg != null) {
            pendingActions.add(Runnable { this.drawRouteSafely(routeLeg, color) })
        }
        // This runs even when routeLeg is null, so a null leg can still let earlier queued
        // actions run.
        runPendingAction()
    }

    fun centerOnLocation(location: Location) {
        pendingActions.add(Runnable { this.centerCamera(location) })
        runPendingAction()
    }

    fun zoomToBounds(startLocation: RouteModel.Legs.Location, endLocation: RouteModel.Legs.Location) {
        val startLatLng = LatLng(startLocation.lat, startLocation.lng)
        val endLatLng = LatLng(endLocation.lat, endLocation.lng)

        val builder = LatLngBounds.builder()
        builder.include(startLatLng)
        builder.include(endLatLng)
        val bounds = builder.build()

        // The bounds cover just the two points, padded by 100 pixels. Before onMapReady the call
        // is dropped rather than queued, so the zoom is lost.
        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    private fun drawRouteSafely(routeLeg: RouteLegSummary, @ColorInt color: Int) {
        try {
            // Safe to force-unwrap here, since queued actions only run after runPendingAction has
            // checked that the map is set.
            drawRoute(map!!, routeLeg, color)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // Decoding or drawing failures are printed and swallowed, so the remaining queued
            // actions still run.
            e.printStackTrace()
        }
    }

    private fun centerCamera(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        // The zoom is always 16, whatever the current zoom level.
        val position = CameraPosition.Builder()
                .target(latLng)
                .zoom(16f)
                .build()
        if (map != null) {
            map!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }

    private fun drawRoute(googleMap: GoogleMap, routeLeg: RouteLegSummary, @ColorInt color: Int) {
        val polyline = routeLeg.polyline
        // A leg without a polyline still gets its start and end markers.
        if (polyline != null) {
            val points = PolylineDecoder.decodePolyline(polyline.points)

            val polylineOptions = PolylineOptions()
            // The line width is 5 pixels, in the caller's ARGB color.
            polylineOptions.addAll(points).color(color).width(5f)

            googleMap.addPolyline(polylineOptions)
        }

        val startPoint = routeLeg.startLocation
        if (startPoint != null) {
            addLocationMarker(googleMap, startPoint)
        }

        val endPoint = routeLeg.endLocation
        if (endPoint != null) {
            addLocationMarker(googleMap, endPoint)
        }
    }

    private fun addLocationMarker(googleMap: GoogleMap, location: RouteModel.Legs.Location) {
        val options = createMarker(location.lat, location.lng)
        // Adds a default marker with no title or icon.
        googleMap.addMarker(options)
    }

    private fun createMarker(latitude: Double, longitude: Double): MarkerOptions {
        return MarkerOptions().position(LatLng(latitude, longitude))
    }

    private fun resetMap() {
        if (map != null) {
            map!!.clear()
        }
    }

    // Runs the queued actions in order, but only once the map is available.
    private fun runPendingAction() {
        // When the map is not yet set, queued actions stay in the queue; setting the map runs
        // them.
        if (map == null) {
            return
        }

        while (!pendingActions.isEmpty()) {
            // All queued actions run per call, oldest first, so the one just queued runs last.
            val action = pendingActions.poll()
            if (action != null) {
                action.run()
            }
        }
    }
}
