package lt.telnolor.tasker.core.android.permission.delegate

import android.annotation.TargetApi
import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.os.Build
import android.text.TextUtils
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject

/**
 * RxPermissions main delegate, it handles accessing the api at a higher level and
 * dealing with asserting that permissions are already granted.
 *
 */
class RxPermissionMain {
    /**
     * Tag under which the headless PermissionFragment is added and looked up again.
     */
    private val TAG: String by lazy { RxPermissionMain::class.java.simpleName }
    /**
     * Dummy emission that starts a request; its value is never read.
     */
    val TRIGGER = Any()
    private val fragmentProvider: FragmentProvider<PermissionFragment>

    /**
     * The fragment is not created here but on the first call to fragmentProvider.get().
     */
    constructor(activity: Activity) {
        fragmentProvider = createProvider(activity.fragmentManager)
    }

    constructor(fragment: Fragment) {
        fragmentProvider = createProvider(fragment.childFragmentManager)
    }

    /**
     * Map emitted items from the source observable into `true` if permissions in parameters
     * are granted, or `false` if not.
     *
     * If one or several permissions have never been requested, invoke the related framework method
     * to ask the user if he allows the permissions.
     */
    fun <T> ensure(vararg permissions: String): ObservableTransformer<T, Boolean> {
        // buffer(permissions.size) groups the Permission results of one request, one per argument,
        // and emits true only if all are granted. Example: three permissions with one denied emit
        // false.
        return ObservableTransformer<T, Boolean> { o ->
            requestWithTrigger(o, *permissions)
                .buffer(permissions.size)
                .flatMap<Boolean> { permissionsx ->
                    if (permissionsx.isEmpty()) {
                        // Guards against an empty group so that it emits nothing instead of true.
                        return@flatMap Observable.empty<Boolean>()
                    }
                    for (p in permissionsx) {
                        if (!p.granted) {
                            return@flatMap Observable.just(false)
                        }
                    }
                    Observable.just(true)
                }
        }
    }

    /**
     * Map emitted items from the source observable into one [Permission] object for each
     * permission in parameters.
     *
     * If one or several permissions have never been requested, invoke the related framework method
     * to ask the user if he allows the permissions.
     */
    fun <T> ensureEach(vararg permissions: String): ObservableTransformer<T, Permission> {
        return ObservableTransformer<T, Permission> { o -> requestWithTrigger(o, *permissions) }
    }

    /**
     * Map emitted items from the source observable into one [Permission] object for each
     * permission in parameters.
     *
     * If several permissions have never been requested, invoke the related framework method
     * to ask the user if he allows the permissions.
     */
    fun <T> ensureEachCombined(vararg permissions: String): ObservableTransformer<T, Permission> {
        // Same grouping as ensure, but each group is folded into one combined Permission.
        return ObservableTransformer<T, Permission> { o ->
            requestWithTrigger(o, *permissions)
                .buffer(permissions.size)
                .flatMap<Permission> { permissionsx ->
                    if (permissionsx.isEmpty()) Observable.empty<Permission>()
                    else Observable.just(Permission(permissionsx))
                }
        }
    }

    /**
     * Has no effect.
     */
    fun setLogging(logging: Boolean) {
    }

    /**
     * Returns a Boolean Observable indicating whether all of the given permissions are granted.
     *
     * @param permissions the permissions to request
     * @return Observable, true if all permissions are granted, false if none/not all are granted.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        // just(TRIGGER) makes the request run exactly once per subscription.
        return Observable.just(TRIGGER).compose(this.ensure<Any>(*permissions))
    }

    /**
     * Returns a Permission Observable indicating the permissions granted. Each permission has a
     * boolean indicating if that permission is granted or not.
     *
     * Request the passed permissions immediately and subscribe on the result. Will request
     * permissions sequentially in the order of their arguments.
     */
    fun requestEach(vararg permissions: String): Observable<Permission> {
        return Observable.just(TRIGGER).compose(this.ensureEach<Any>(*permissions))
    }

    /**
     * Returns a Permission Observable indicating the permissions granted. The granted property in the result indicates
     * if all permissions are granted, which permission failed, and whether that failed permission is denied.
     * Granted permission will be true if and only if all permissions are granted.
     *
     * Request the passed permissions immediately and subscribe on the result. Will request
     * permissions sequentially in the order of their arguments.
     */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> {
        return Observable.just(TRIGGER).compose(this.ensureEachCombined<Any>(*permissions))
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissionsFromFragment(permissions: Array<String>) {
        fragmentProvider.get().log("requestPermissionsFromFragment " + TextUtils.join(", ", permissions))
        fragmentProvider.get().requestPermissions(permissions)
    }

    /**
     * Returns true if a rationale should be shown for every permission that is not granted yet.
     *
     * Always false if SDK < 23.
     */
    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Observable<Boolean> {
        return if (!isMarshmallowOrLater) {
            return Observable.just(false)
        } else Observable.just(
            shouldShowRequestPermissionRationaleImplementation(
                activity,
                *permissions
            )
        )
    }

    // emits the trigger only if every permission is still pending, otherwise completes empty
    private fun pending(vararg permissions: String): Observable<*> {
        // A single permission that is not pending turns the whole call into an empty observable.
        for (p in permissions) {
            if (!fragmentProvider.get().isPending(p)) {
                return Observable.empty<Any>()
            }
        }
        return Observable.just(TRIGGER)
    }

    private fun requestWithTrigger(trigger: Observable<*>?, vararg permissions: String): Observable<Permission> {
        // An empty list would reach buffer(0), which RxJava rejects with an exception.
        require(permissions.isNotEmpty()) { "RxPermissions.request/requestEach requires at least one input permission" }
        return oneOf(trigger, pending(*permissions))
            .flatMap<Permission> { this@RxPermissionMain.requestImplementation(*permissions) }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestImplementation(vararg permissions: String): Observable<Permission> {
        // Results are concatenated in argument order, so each emission lines up with the
        // permission passed at that position.
        val list: MutableList<Observable<Permission>> = ArrayList(permissions.size)
        val unrequestedPermissions: MutableList<String> = ArrayList()
        for (permission in permissions) {
            fragmentProvider.get().log("Requesting permission $permission")
            if (isGranted(permission)) {
                // Already granted, or running below Marshmallow
                list.add(Observable.just(Permission(permission, true, false)))
            } else if (isRevoked(permission)) {
                // Revoked
                list.add(Observable.just(Permission(permission, false, false)))
            } else {
                // An existing subject means a prompt is already open for this permission. Reusing
                // it avoids asking the user twice.
                var subject: PublishSubject<Permission>? = fragmentProvider.get().getSubject(permission)
                // Create a new subject if not exists
                if (subject == null) {
                    unrequestedPermissions.add(permission)
                    subject = PublishSubject.create()
                    fragmentProvider.get().putSubject(permission, subject)
                }
                list.add(subject)
            }
        }
        if (unrequestedPermissions.isNotEmpty()) {
            // All unrequested permissions go to the fragment in a single request call.
            requestPermissionsFromFragment(unrequestedPermissions.toTypedArray())
        }
        // concat subscribes to each source in turn, so emissions keep argument order even when
        // results arrive together.
        return Observable.concat(Observable.fromIterable<Observable<Permission>>(list))
    }

    private fun oneOf(trigger: Observable<*>?, pending: Observable<*>): Observable<*> {
        // A null trigger starts the request immediately and ignores pending state.
        return if (trigger == null) {
            Observable.just(TRIGGER)
        } else Observable.merge(trigger, pending)
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun shouldShowRequestPermissionRationaleImplementation(
        activity: Activity,
        vararg permissions: String
    ): Boolean {
        // Returns false as soon as one ungranted permission needs no rationale; granted ones are
        // skipped. Example: A granted and B denied with rationale gives true. Adding C, denied
        // without rationale, gives false.
        for (p in permissions) {
            if (!isGranted(p)
                && !activity.shouldShowRequestPermissionRationale(p)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true if the permission is already granted.
     *
     * Always true if SDK < 23.
     */
    fun isGranted(permission: String): Boolean =
        !isMarshmallowOrLater || fragmentProvider.get().isGranted(
            permission
        )

    /**
     * Returns true if the permission has been revoked.
     *
     * Always false if SDK < 23.
     */
    fun isRevoked(permission: String): Boolean =
        isMarshmallowOrLater && fragmentProvider.get().isRevoked(
            permission
        )

    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        // Every rationale flag passed on is false.
        fragmentProvider.get().onPermissionResult(permissions, grantResults, BooleanArray(permissions.size))
    }

    val isMarshmallowOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Returns the fragment attached to the given manager by the tag.
     *
     * @param fragmentManager the manager to find the fragment by tag
     * @return the fragment attached to the manager
     */
    private fun findFragment(fragmentManager: FragmentManager): PermissionFragment? {
        return fragmentManager.findFragmentByTag(TAG) as PermissionFragment?
    }

    private fun createProvider(fragmentManager: FragmentManager): FragmentProvider<PermissionFragment> {
        return object : FragmentProvider<PermissionFragment> {
            private var mFragment: PermissionFragment? = null

            /**
             * Synchronized so that concurrent first calls look up or create the fragment only once
             * per provider.
             */
            @Synchronized
            override fun get(): PermissionFragment {
                if (mFragment == null) {
                    mFragment = getOrCreateFragment(fragmentManager)
                }
                return mFragment!!
            }
        }
    }

    private fun getOrCreateFragment(fragmentManager: FragmentManager): PermissionFragment {
        var fragment = findFragment(fragmentManager)
        if (fragment == null) {
            fragment = PermissionFragment()
            // commit() runs asynchronously. The provider keeps the returned instance, so later
            // calls do not search by tag before the fragment is attached.
            fragmentManager.beginTransaction().add(fragment, TAG).commit()
        }
        return fragment!!
    }

    interface FragmentProvider<V> {
        fun get(): V
    }
}
