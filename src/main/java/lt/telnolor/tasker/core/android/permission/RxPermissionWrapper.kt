package lt.telnolor.tasker.core.android.permission

import io.reactivex.Observable

/**
 * Each method emits whether the named permission is granted.
 */
interface RxPermissionWrapper {
    fun observeCameraPermission(): Observable<Boolean>
    fun observeLocationPermission(): Observable<Boolean>
    fun observeStoragePermission(): Observable<Boolean>
    fun observeContactsPermission(): Observable<Boolean>
    fun observeMicrophonePermission(): Observable<Boolean>
    fun observeNotificationPermission(): Observable<Boolean>
}
