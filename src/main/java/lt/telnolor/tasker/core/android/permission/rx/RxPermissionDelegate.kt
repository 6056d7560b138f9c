/*
 * Implements the same permission-group requests on top of the RxPermissions library, built from an
 * AppCompatActivity or an AndroidX Fragment. Each method hands a fixed set of Manifest permission
 * names to RxPermissions.request and returns its Observable<Boolean>. That Observable emits true
 * only when every listed permission is granted, and the request starts only once something
 * subscribes.
 */
package lt.telnolor.tasker.core.android.permission.rx

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper

class RxPermissionDelegate : RxPermissionWrapper {
    private val tag: String by lazy { RxPermissionDelegate::class.java.simpleName }

    private val rxPermissions: RxPermissions

    constructor(activity: AppCompatActivity) {
        rxPermissions = RxPermissions(activity)
    }

    constructor(fragment: Fragment) {
        rxPermissions = RxPermissions(fragment)
    }


    override fun requestStoragePermission(): Observable<Boolean> {
        return rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun requestPhonePermission(): Observable<Boolean> {
        return rxPermissions.request(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
        )
    }

    override fun requestLocationPermission(): Observable<Boolean> {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The request call is deferred into flatMap after observeOn, so it runs on the Android
        // main thread even if the caller subscribes from another thread. For example, subscribing
        // on an io scheduler still makes rxPermissions.request run on the main thread, and its
        // Boolean becomes the result.
        return Observable.just(permissions).observeOn(AndroidSchedulers.mainThread())
            .flatMap { rxPermissions.request(*permissions) }
    }

    override fun requestCallPermission(): Observable<Boolean> {
        return rxPermissions.request(Manifest.permission.CALL_PHONE)
    }

    override fun requestCameraPermission(): Observable<Boolean> {
        return rxPermissions.request(Manifest.permission.CAMERA)
    }

    override fun requestPhoneAndLocationPermission(): Observable<Boolean> {
        return rxPermissions.request(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
