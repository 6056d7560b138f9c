/*
 * Contract the settings presenter drives: setters for two hour values and two times, plus
 * observables emitting the times the user picks.
 */
package lt.telnolor.tasker.core.ui.appsettings

import io.reactivex.Observable
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import org.threeten.bp.LocalTime

interface AppSettingsView: BaseView.MvpView {
    fun showStartHour(hour: Int)
    fun startTimeChanges(): Observable<LocalTime>
    fun showEndTime(time: LocalTime)
    fun showEndHour(hour: Int)
    fun showStartTime(time: LocalTime)
    fun endTimeChanges(): Observable<LocalTime>
}
