package lt.telnolor.tasker.core.android.permission.delegate

import android.annotation.TargetApi
import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.subjects.PublishSubject

/**
 * Headless framework fragment that asks the system for permissions on behalf of RxPermissionMain
 * and hands each result to the subject waiting for that permission.
 */
class PermissionFragment : Fragment() {
    private val tag: String = PermissionFragment::class.java.simpleName

    /**
     * One subject per permission that has been asked and not answered yet.
     */
    private val subjects: MutableMap<String, PublishSubject<Permission>> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept across configuration changes, so pending subjects survive a rotation.
        retainInstance = true
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissions(permissions: Array<String>) {
        // Every request uses one code, so results are matched to waiters by permission name, not
        // by code.
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are left alone.
        if (requestCode != PERMISSIONS_REQUEST_CODE) return
        val rationale = BooleanArray(permissions.size)
        for (i in permissions.indices) {
            // Read after the dialog closes, so it reflects the answer just given; it is false once
            // the user chose not to be asked again.
            rationale[i] = shouldShowRequestPermissionRationale(permissions[i])
        }
        onPermissionResult(permissions, grantResults, rationale)
    }

    fun onPermissionResult(permissions: Array<String>, grantResults: IntArray, shouldShowRequestPermissionRationale: BooleanArray) {
        for (i in permissions.indices) {
            log("onRequestPermissionsResult  " + permissions[i])
            // Removed rather than read: each subject gets one answer, and a later request needs a
            // new subject.
            val subject = subjects.remove(permissions[i])
            if (subject == null) {
                // No subject waits for this permission, e.g. after the process was recreated.
                Log.e(tag, "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.")
                return
            }
            val granted = grantResults[i] == PackageManager.PERMISSION_GRANTED
            subject.onNext(Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]))
            // Completing ends the stream for whoever waits on this permission.
            subject.onComplete()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun isGranted(permission: String): Boolean {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Revoked by a device policy, so the user can not be asked.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun isRevoked(permission: String): Boolean {
        return activity.packageManager.isPermissionRevokedByPolicy(permission, activity.packageName)
    }

    fun getSubject(permission: String): PublishSubject<Permission>? = subjects[permission]

    /**
     * A permission counts as pending from putSubject until its result removes the subject.
     */
    fun isPending(permission: String): Boolean = subjects.containsKey(permission)

    fun putSubject(permission: String, subject: PublishSubject<Permission>) {
        subjects[permission] = subject
    }

    fun log(message: String) {
        Log.d(tag, message)
    }

    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 42
    }
}
