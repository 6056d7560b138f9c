package lt.telnolor.tasker.core.android.permission

import io.reactivex.Observable

/**
 * Each method requests the named permissions and emits whether all of them are granted.
 */
interface RxPermissionWrapper {
    fun requestStoragePermission(): Observable<Boolean>
    fun requestPhonePermission(): Observable<Boolean>
    fun requestLocationPermission(): Observable<Boolean>
    fun requestCallPermission(): Observable<Boolean>
    fun requestCameraPermission(): Observable<Boolean>
    fun requestPhoneAndLocationPermission(): Observable<Boolean>
}
