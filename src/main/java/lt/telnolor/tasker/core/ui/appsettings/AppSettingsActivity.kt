/*
 * Runs the settings screen and relays between its widgets and an injected AppSettingsPresenter
 * through the AppSettingsView methods. Two TimeInput wrappers expose start and end time edits as
 * Observables and display the times the presenter sends. A switch toggles a presenter flag and
 * disables both time inputs while it is on. A seek bar picks one of three ShakeDetector
 * thresholds; its listener moves a label over the thumb and passes the threshold on. The presenter
 * receives this view in onResume and loses it in onPause, so it reaches the widgets only while the
 * screen is resumed.
 */
package lt.telnolor.tasker.core.ui.appsettings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.di.component.AppComponent

import io.reactivex.Observable
import javax.inject.Inject

import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import lt.telnolor.tasker.bugreport.BugReportHelper
import lt.telnolor.tasker.bugreport.ShakeDetector
import lt.telnolor.tasker.core.di.appsettings.AppSettingsComponent
import lt.telnolor.tasker.core.di.appsettings.AppSettingsModule
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.elements.selection.TimeInput
import lt.telnolor.tasker.demo.R

import org.threeten.bp.LocalTime
class AppSettingsActivity : BaseActivity<AppSettingsComponent>(), AppSettingsView {

    companion object {
        /**
         * Computed from the simple class name on first read.
         */
        val TAG by lazy { AppSettingsActivity::class.java.simpleName }
    }

    /**
     * Filled by the inject call in setupActivityComponent; enableLocationTime in onCreate reads
     * it, so injection has to be complete by then.
     */
    @Inject
    lateinit var presenter: AppSettingsPresenter

    /**
     * These getters call findViewById on every access instead of caching, so reading them before
     * setContentView in onCreate fails.
     */
    private val locationStartInputLayout: TextInputLayout get() = findViewById(R.id.locationStartInputLayout)
    private val locationStartEditText: TextInputEditText get() = findViewById(R.id.locationStartEditText)
    private val locationEndInputLayout: TextInputLayout get() = findViewById(R.id.locationEndInputLayout)
    private val locationEndEditText: TextInputEditText get() = findViewById(R.id.locationEndEditText)
    private val container: View get() = findViewById(R.id.container)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    /**
     * Built on first use, which onCreate triggers through enableLocationTime after the layout is
     * set.
     */
    private val locationStartPresenter: TimeInput by lazy {
        TimeInput(supportFragmentManager,
                locationStartInputLayout,
                locationStartEditText)
    }

    private val locationEndPresenter: TimeInput by lazy {
        TimeInput(supportFragmentManager,
                locationEndInputLayout,
                locationEndEditText)
    }

    /**
     * Unlike the getters above, these views are looked up once and then cached for the activity's
     * life.
     */
    private val shakeSensitivitySeekBar: SeekBar by lazy {
        findViewById<SeekBar>(R.id.shakeSensitivitySeekBar)
    }

    private val sensitivityValueText: TextView by lazy {
        findViewById<TextView>(R.id.sensitivityValueTextView)
    }
    private val defaultLocationTimeSwitch: SwitchCompat by lazy {
        findViewById<SwitchCompat>(R.id.defaultLocationTimeSwitch)
    }

    /**
     * The presenter subscribes straight to the TimeInput wrapper's Observable.
     */
    override fun endTimeChanges(): Observable<LocalTime> {
        return locationEndPresenter.getTimeChanges()
    }

    override fun showEndTime(time: LocalTime) {
        locationEndPresenter.setTime(time)
    }

    /**
     * Installs a fresh SensitivityListener whose given threshold is the fallback for a seek bar
     * position outside 0 to 2.
     */
    override fun showStartHour(sensitivity: Int) {
        shakeSensitivitySeekBar.setOnSeekBarChangeListener(SensitivityListener(sensitivity, this))
    }

    override fun startTimeChanges(): Observable<LocalTime> {
        return locationStartPresenter.getTimeChanges()
    }

    override fun showStartTime(time: LocalTime) {
        locationStartPresenter.setTime(time)
    }

    override fun getSnackBarView2(): View {
        return container
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    fun enableLocationTime(view: View) {
        // Reads the stored flag from the presenter once per call.
        val enabledFlag = presenter.isEnabledFlag()
        // The checked state is set before the listener is attached, so restoring it does not write
        // the flag back to the presenter.
        defaultLocationTimeSwitch.isChecked = enabledFlag
        locationStartPresenter.setEnabled(!enabledFlag)
        locationEndPresenter.setEnabled(!enabledFlag)
        // With the default time switched on, the custom time inputs are disabled
        defaultLocationTimeSwitch.setOnCheckedChangeListener { _, enabled ->
            if (enabled) {
                locationStartPresenter.setEnabled(false)
                locationEndPresenter.setEnabled(false)
                presenter.setEnabledFlag(true)
            } else {
                locationStartPresenter.setEnabled(true)
                locationEndPresenter.setEnabled(true)
                presenter.setEnabledFlag(false)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_settings)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.btn_open_settings)
        enableLocationTime(container)

    }

    /**
     * Detaching here and attaching again in onResume keeps the presenter from touching widgets
     * while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        presenter.setView(null)
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
    }

    override fun showEndHour(sensitivity: Int) {
        // Reverses the listener's mapping: the LOW, MEDIUM and HIGH thresholds become positions 0,
        // 1 and 2, and any other value shows position 0. Setting progress from code reaches
        // onProgressChanged with changed false, so the listener does not send the value back.
        val pos = when (sensitivity) {
            ShakeDetector.LOW_THRESHOLD -> 0
            ShakeDetector.MEDIUM_THRESHOLD -> 1
            ShakeDetector.HIGH_THRESHOLD -> 2
            else -> 0
        }
        shakeSensitivitySeekBar.progress = pos
    }

    override fun onInjectionReady() {
    }

    /**
     * Builds the subcomponent with a module for this activity and injects into it right away,
     * which fills presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent): AppSettingsComponent =
            appComponent.buildAppSettingsSubcomponent(AppSettingsModule(this))
                    .also { it.inject(this@AppSettingsActivity) }

    /**
     * Maps seek bar positions to ShakeDetector thresholds; sensitivity is the value kept when the
     * position is none of 0, 1 or 2.
     */
    class SensitivityListener(private val sensitivity: Int, private val view: AppSettingsActivity) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, changed: Boolean) {
            // Only changes made by the user pass this check; progress set from code is ignored.
            if (changed) {
                var label = ""
                // Starts from the constructor value, so an unmatched position keeps it and leaves
                // the label empty.
                var sensitivity = this@SensitivityListener.sensitivity
                when (progress) {
                    0 -> {
                        label = view.getString(R.string.lbl_light_sensitivity)
                        sensitivity = ShakeDetector.LOW_THRESHOLD
                    }
                    1 -> {
                        label = view.getString(R.string.lbl_medium_sensitivity)
                        sensitivity = ShakeDetector.MEDIUM_THRESHOLD
                    }
                    2 -> {
                        label = view.getString(R.string.lbl_high_sensitivity)
                        sensitivity = ShakeDetector.HIGH_THRESHOLD
                    }
                }
                // Place the label above the current thumb position
                val width = seekBar!!.width - seekBar.thumbOffset * 8
                // Example: a width of 600 and a thumbOffset of 10 give 600 - 80 = 520; with
                // progress 1 and max 2, interval is 260 and the label lands at seekBar.x + 270.
                val interval = width * progress / seekBar.max
                view.sensitivityValueText.text = label
                val positionX = seekBar.x + interval + seekBar.thumbOffset
                view.sensitivityValueText.x = positionX
                // The chosen threshold goes both to the presenter and straight to the
                // BugReportHelper instance.
                view.presenter.setWeekStart(sensitivity)
                BugReportHelper.getInstance().setShakeThreshold(sensitivity)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

}
