/*
 * Presenter for a settings screen. When a view attaches, it pushes two integer values from
 * AppSettings and the stored start and end times from FilterSettingsApi into the view. It then
 * subscribes to the view's time-change streams and writes each chosen time back as text. Times are
 * written with timeFormatter and read back with the same formatter, so both sides must keep the
 * same pattern.
 */
package lt.telnolor.tasker.core.ui.appsettings

import android.annotation.SuppressLint
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi
import lt.telnolor.tasker.core.utils.settings.AppSettings
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import org.threeten.bp.LocalTime

class AppSettingsPresenter @Inject constructor(
    private val userSettings: FilterSettingsApi,
    private val appSettings: AppSettings
) :
    BasePresenter<AppSettingsView>() {

    /**
     * A stored string that does not match this formatter makes LocalTime.parse throw in
     * loadStartTime and loadEndTime.
     */
    private val timeFormatter = DateTimeFormats.timeFormatter()
    /**
     * Shown when no start time is stored, for example 08:00. It is only displayed here; nothing is
     * saved until the view emits a change.
     */
    private val defaultLocationStartTime = LocalTime.of(8, 0)
    private val defaultLocationEndTime = LocalTime.of(17, 0)

    override fun onViewAttached() {
        super.onViewAttached()
        view?.apply {
            showStartHour(appSettings.getShakeSensitivity())
            showEndHour(appSettings.getShakeSensitivity())
            subscribeToViewEvents()

            loadStartTime()
            loadEndTime()
        }
    }

    fun isEnabledFlag():Boolean = userSettings.isDefaultLocationTime()
    fun setEnabledFlag(value: Boolean) {userSettings.setDefaultLocationTime(value) }
    fun setWeekStart(value: Int) { appSettings.setShakeSensitivity(value) }

    private fun loadEndTime() {
        val time = userSettings.getLocationEndTime()
        if (time == null) {
            view?.showEndTime(defaultLocationEndTime)
        } else {
            view?.showEndTime(LocalTime.parse(time, timeFormatter))
        }
    }

    private fun loadStartTime() {
        val time = userSettings.getLocationStartTime()
        if (time == null) {
            view?.showStartTime(defaultLocationStartTime)
        } else {
            view?.showStartTime(LocalTime.parse(time, timeFormatter))
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeToViewEvents() {
        view?.apply {
            // Each emitted time is formatted and saved at once. The subscription's Disposable is
            // added to disposables() as soon as it subscribes.
            startTimeChanges().subscribe({
                userSettings.setLocationStartTime(it.format(timeFormatter))
            }, {

            }, {

            }, { disposables().add(it) }
            )

            endTimeChanges().subscribe({
                userSettings.setLocationEndTime(it.format(timeFormatter))
            }, {

            }, {

            }, { disposables().add(it) }
            )

        }
    }
}
