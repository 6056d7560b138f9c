/*
 * Maps each permission-group request onto one call to RxPermissionMain, which one of the two
 * constructors builds from an Activity or a framework Fragment and which every request then
 * reuses. Each method passes a fixed set of Manifest permission names and returns the
 * Observable<Boolean> from RxPermissionMain unchanged. Grant handling and threading are therefore
 * left to that class and to whoever subscribes.
 */
package lt.telnolor.tasker.core.android.permission.delegate

import android.Manifest
import android.app.Activity
import android.app.Fragment
import io.reactivex.Observable
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper

/**
 * Implements the permission wrapper over a RxPermissionMain, built from either an Activity or a
 * framework Fragment.
 */
class PlainPermissionDelegate : RxPermissionWrapper {
    private val tag: String by lazy { PlainPermissionDelegate::class.java.simpleName }
    /**
     * Assigned exactly once by whichever secondary constructor runs; with no primary constructor,
     * every instance has it set before any request method can be called.
     */
    private val bridge: RxPermissionMain

    constructor(activity: Activity) {
        bridge = RxPermissionMain(activity)
    }

    constructor(fragment: Fragment) {
        bridge = RxPermissionMain(fragment)
    }

    override fun requestStoragePermission(): Observable<Boolean> {
        return bridge.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun requestPhonePermission(): Observable<Boolean> {
        return bridge.request(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
        )
    }

    override fun requestLocationPermission(): Observable<Boolean> {
        return bridge.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun requestCallPermission(): Observable<Boolean> {
        return bridge.request(Manifest.permission.CALL_PHONE)
    }

    override fun requestCameraPermission(): Observable<Boolean> {
        return bridge.request(Manifest.permission.CAMERA)
    }

    override fun requestPhoneAndLocationPermission(): Observable<Boolean> {
        return bridge.request(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
