/*
 * Turns changes of the app_version setting into an Rx stream: the first observeAppVersion call
 * registers one change listener, and every call returns the same PublishSubject, which emits the
 * current value on each change but gives new subscribers no initial value.
 */
package lt.telnolor.tasker.core.utils.prefs

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AppVersionObserver(val settings: SettingsSingleton) {
    private val updates: PublishSubject<String> = PublishSubject.create()
    private val observers: HashMap<String, PreferenceStore.PreferenceChangeListener> = HashMap()

    fun observeAppVersion(): Observable<String> {
        val callback = object : PreferenceStore.PreferenceChangedCallback {
            override fun onChanged() {
                updates.onNext(settings.getString("app_version"))
            }
        }
        // Later calls build a callback that is never registered.
        if (!observers.containsKey("app_version")) {
            val observer = PreferenceStore.PreferenceChangeListener("app_version", callback)
            observers["app_version"] = observer
            settings.addChangeObserver(observer)
        }
        return updates
    }
}
