/*
 * PIN entry screen that hands a typed PIN to PinPresenter and reacts to its verdict through the
 * PinView callbacks. The presenter is injected via a PinComponent built from the app component. It
 * is attached as the view in onResume and detached in onPause, so results arriving while paused
 * reach no screen. Verification starts as soon as the field holds exactly the configured number of
 * characters. A sync is started on creation and from the refresh button whenever a network
 * connection is present.
 */
package lt.telnolor.tasker.core.ui.pin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.component.AppComponent
import lt.telnolor.tasker.demo.R.id as ViewIds
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import lt.telnolor.tasker.core.android.NetworkUtils
import lt.telnolor.tasker.core.di.pin.PinModule
import lt.telnolor.tasker.core.di.pin.PinComponent
import lt.telnolor.tasker.core.ui.InputUtils
import lt.telnolor.tasker.core.sync2.SyncStarter
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.EmptyActionModeCallback
import lt.telnolor.tasker.demo.R

class PinActivity : BaseActivity<PinComponent>(), PinView {

    override fun setupActivityComponent(appComponent: AppComponent): PinComponent {
        val pinComponent = appComponent.buildPinSubcomponent(PinModule(this))
        pinComponent.injectPin(this)
        return pinComponent
    }

    @Inject lateinit var presenter: PinPresenter

    lateinit var pinEditText: EditText

    override fun closeScreen() {
        finish()
    }

    override fun onInjectionReady() {}

    override fun getSnackBarView2(): View {
        return findViewById<ConstraintLayout>(ViewIds.container)
    }

    override fun showWrongPin() {
        showSnackBar(R.string.wrong_pin)
    }

    /**
     * Moves the whole task to the background instead of finishing, so in this class only
     * closeScreen, after a matching PIN, finishes the activity.
     */
    override fun onBackPressed() {
        moveTaskToBack(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)

        setSupportActionBar(findViewById<View>(ViewIds.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // handles all bindings
        ButterKnife.bind(this)

        InputUtils.prepareInput(this)
        pinEditText = findViewById(R.id.pinTextView)
        pinEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // verify once the full pin has been entered
                if (editable?.length == presenter.settings.pinCodeLength) {
                    presenter.verifyPin(editable.toString())
                }
            }
        })

        pinEditText.requestFocus()
        // Empty action mode, no long click and no selection together keep the copy and paste menu
        // off the PIN field.
        pinEditText.setCustomSelectionActionModeCallback(EmptyActionModeCallback())
        pinEditText.isLongClickable = false
        pinEditText.setTextIsSelectable(false)

        // Runs the same network check and sync as a refresh tap, once per creation.
        onRefreshImageButtonClick()
    }

    override fun onPause() {
        // Detaching before super means presenter callbacks made while paused hit a null view and
        // are skipped.
        presenter.setView(null)
        super.onPause()
    }

    @OnClick(R.id.refreshImageButton)
    fun onRefreshImageButtonClick() {
        // Offline, no sync is attempted and the user only sees the connection error snackbar.
        if (NetworkUtils.isNetworkConnected(this)) {
            SyncStarter(this).startSync()
        } else {
            showSnackBar(R.string.err_internet_connection)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reattaches after super so a verification finishing from now on can update this screen.
        presenter.setView(this)
    }
}
