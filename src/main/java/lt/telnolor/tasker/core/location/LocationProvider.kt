/*
 * Turns location-permission results into RxJava streams of device fixes from a LocationTracker.
 * Both public streams first request permission through the wrapper, then flatMap the granted flag.
 * getLocations fails when permission is missing, while getLocationBatches wraps the fix in an
 * Optional and turns a denial or any error into an empty Optional. Fixes come from a one-shot
 * observable that registers a listener on the tracker and starts updates on subscription, and the
 * listener stops updates after a fix or a failure.
 */
package lt.telnolor.tasker.core.location

import android.content.Context
import android.location.Location
import app.logging.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java8.util.Optional
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper

class LocationProvider(
        val logger: Logger,
        val context: Context,
        val rxPermissionWrapper: RxPermissionWrapper,
        val manager: LocationTracker
): LocationSource {

    val className by lazy { LocationTracker::class.simpleName ?: "" }

    override fun getLocations(): Observable<Location> {
        // A denial throws inside the flatMap mapper, which RxJava delivers downstream as onError
        // with NO_PERMISSION.
        return rxPermissionWrapper.requestLocationPermission().flatMap { locationAfterPermission(it) }
    }

    override fun getLocationBatches(): Observable<Optional<Location>> {
        return rxPermissionWrapper.requestLocationPermission().flatMap { optionalLocationAfterPermission(it) }
    }

    // Emits the next location fix, then stops updates and detaches the listener.
    fun createLocationObservable2(): Observable<Location> {
        return Observable.create<Location> { emitter ->
            val listener = object: LocationTracker.Listener {
                override fun onLocation(location: Location) {
                    // The disposed check keeps a late callback from emitting after the subscriber
                    // has gone; updates are stopped either way.
                    if (!emitter.isDisposed) {
                        emitter.onNext(location)
                    }
                    manager.removeCallbackUpdates()
                    manager.setListener(null)
                }

                override fun onUnavailable() {
                    if (!emitter.isDisposed) {
                        emitter.onError(LocationException(LocationException.ErrorType.PROVIDER_NOT_ENABLED))
                    }
                    manager.removeCallbackUpdates()
                }

                override fun onNoPermission() {
                    if (!emitter.isDisposed) {
                        emitter.onError(LocationException(LocationException.ErrorType.NO_PERMISSION))
                    }
                    manager.removeCallbackUpdates()
                }
            }
            manager.setListener(listener)
            manager.startUpdates()
        }
    }

    private fun locationAfterPermission(granted: Boolean): ObservableSource<Location> {
        return when {
            granted ->
                createLocationObservable2()
            else -> {
                throw LocationException(LocationException.ErrorType.NO_PERMISSION)
            }
        }
    }

    private fun optionalLocationAfterPermission(granted: Boolean): ObservableSource<Optional<Location>> {
        val obs: Observable<Optional<Location>> = if (granted) {
            createLocationObservable2().map { toOptionalLocation(it) }
        } else {
            Observable.just(Optional.empty())
        }
        // onErrorReturnItem catches any failure from the fix stream, such as PROVIDER_NOT_ENABLED,
        // so this stream emits Optional.empty() instead of ending with an error.
        return obs.onErrorReturnItem(Optional.empty())
    }

    private fun toOptionalLocation(location:Location) : Optional<Location> {
        return Optional.of(location)
    }

}
