/*
 * Shows a bottom sheet where the user picks why a task is being stopped: one radio row per reason
 * string from settings, a "task completed" row, and an "other reason" row with a free-text field.
 * It is the TaskMenuView for TaskMenuPresenter, attached in onViewCreated and detached in
 * onDestroyView, and it answers the view's properties from the radio selection and the typed text.
 * The proceed button and the keyboard's done action both send the task guid to the presenter.
 * Selection is kept by hand in a list of radio buttons, and selectReason keeps at most one checked
 * while moving focus and the keyboard. Results come back as snackbars, a "fill data" alert, a
 * warranty dialog, the signature screen, or dismissing the sheet or finishing the host activity.
 */
package lt.telnolor.tasker.client.ui.task_content.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.client.ui.task_content.TaskContentPresenter
import lt.telnolor.tasker.demo.R as CoreR
import lt.telnolor.tasker.core.di.main.MainComponent
import lt.telnolor.tasker.core.ui.InputUtils
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.sheets.clearSheetBackground
import lt.telnolor.tasker.core.ui.factory.SearchActivity
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType
import lt.telnolor.tasker.core.ui.task_content.tabs.info.WarrantyIndicatorDialog
import lt.telnolor.tasker.core.usecase.validation.DataNotFilledException
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class TaskStopBottomSheetMenuDialogFragment : BottomSheetDialogFragment(), CompoundButton.OnCheckedChangeListener, TaskMenuView {
    
    private val TAG: String by lazy {
        TaskStopBottomSheetMenuDialogFragment::class.java.simpleName
    }
    /**
     * Looked up in contentView on first use, so it must not be read before onCreateView has
     * inflated contentView.
     */
    private val linearLayout: LinearLayout by lazy {
        contentView.findViewById<LinearLayout>(R.id.userContainer)
    }
    /**
     * Read from the fragment arguments on first use; the !! makes the fragment throw if it was
     * created without a task guid.
     */
    private val taskGuid: String by lazy {
        Navigator.getTaskGuidFromBundle(requireArguments())!!
    }
    /**
     * Holds every row's radio button in the order added; they share no RadioGroup, so exclusivity
     * depends on selectReason.
     */
    private val radioButtons = ArrayList<RadioButton>()
    private var signatureSubscription: Disposable? = null
    /**
     * Lazy because it needs the injected taskContentPresenter; it is first touched in onCreateView
     * after injection.
     */
    private val infoTabPresenter by lazy {
        WarrantyIndicatorDialog(requireActivity(), taskGuid, taskContentPresenter)
    }
    
    lateinit var contentView: View
    
    @Inject
    lateinit var settings: SettingsSingleton
    
    @Inject
    lateinit var eventBus: EventBus
    
    @Inject
    lateinit var taskStopPresenter: TaskMenuPresenter
    
    @Inject
    lateinit var taskContentPresenter: TaskContentPresenter
    
    @Inject
    lateinit var dataNotFilledListener: DataNotFilledListener
    
    private fun addTaskCompletedOption(container: LinearLayout) {
        val child = layoutInflater.inflate(R.layout.stop_task_reason_layout, container, false)
        val radioButton = child.findViewById<RadioButton>(R.id.radioButton)
        val textView = child.findViewById<TextView>(R.id.textView)
        radioButtons.add(radioButton)
        radioButton.setOnCheckedChangeListener(this)
        // radioButton.id is read at click time, so the click uses the id assigned below rather
        // than the layout's default.
        textView.setOnClickListener { selectReason(radioButton.id) }
        textView.text = container.context.resources.getString(R.string.lbl_end_task)
        // isWarrantyCheckNeeded compares the checked id with this fixed id.
        radioButton.id = R.id.taskCompletedRadioButton
        container.addView(child)
    }
    
    @SuppressLint("ClickableViewAccessibility")
    private fun addOtherReasonOption(container: LinearLayout) {
        val child = layoutInflater.inflate(R.layout.stop_task_other_reason_layout, container, false)
        val radioButton = child.findViewById<RadioButton>(R.id.taskPauseRadioButton)
        otherReasonEditText = child.findViewById(R.id.otherReasonEditText)
        otherReasonInputLayout = child.findViewById(R.id.otherReasonInputLayout)
        radioButtons.add(radioButton)
        otherReasonEditText.setOnClickListener {
            if (it.id == otherReasonEditText.id && otherReasonEditText.hasFocus())
                selectReason(radioButton.id)
        }
        
        // The keyboard's done action submits just like the proceed button.
        otherReasonEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitStop()
                true
            } else false
        }
        
        // Returns false so the field still handles the touch itself (focus, cursor) after the row
        // is selected on finger lift.
        otherReasonEditText.setOnTouchListener { _, event ->
            if (!radioButton.isChecked && event.action == MotionEvent.ACTION_UP) {
                selectReason(radioButton.id)
            }
            false
        }
        
        otherReasonInputLayout.setOnClickListener {
            if (otherReasonEditText.hasFocus())
                selectReason(radioButton.id)
        }
        
        radioButton.setOnCheckedChangeListener(this)
        container.addView(child)
    }
    
    /**
     * Returns the id of the first checked button, or -1 if none is checked; reason ids start at 0,
     * so -1 can't clash.
     */
    private fun getCheckedReasonId(): Int {
        for (radioButton in radioButtons) {
            if (radioButton.isChecked)
                return radioButton.id
        }
        return -1
    }
    
    lateinit var otherReasonInputLayout: TextInputLayout
    lateinit var otherReasonEditText: EditText
    
    /**
     * Checking a button fires onCheckedChanged, which calls back here with the same id; the states
     * are already set by then, so no further change is raised and the recursion stops.
     */
    private fun selectReason(id: Int) {
        for (radioButton in radioButtons) {
            radioButton.isChecked = radioButton.id == id
        }
        
        if (id == R.id.taskPauseRadioButton) {
            // Focus and keyboard are requested only when missing, so repeated selection does not
            // re-request them.
            if (!otherReasonEditText.hasFocus()) {
                otherReasonEditText.requestFocus()
                InputUtils.showKeyboard(otherReasonEditText)
            }
        } else {
            linearLayout.requestFocus()
            // Clearing the text fires the watcher with an empty string, which it ignores, so the
            // other-reason row is not reselected.
            otherReasonEditText.setText("")
            otherReasonEditText.clearFocus()
            otherReasonInputLayout.error = ""
            InputUtils.hideKeyboard(otherReasonEditText)
        }
    }
    
    /**
     * The id comes from the caller, and the reason text is stored as the tag so signerName can
     * return it.
     */
    private fun addReasonOption(id: Int, container: LinearLayout, reason: String) {
        val child = layoutInflater.inflate(R.layout.stop_task_reason_layout, container, false)
        val radioButton = child.findViewById<RadioButton>(R.id.radioButton)
        radioButton.id = id
        val textView = child.findViewById<TextView>(R.id.textView)
        textView.setOnClickListener {
            selectReason(radioButton.id)
        }
        radioButtons.add(radioButton)
        radioButton.setOnCheckedChangeListener(this)
        radioButton.tag = reason
        textView.text = reason
        container.addView(child)
    }
    
    /**
     * The sheet is dismissed first and the alert is built on the activity; "Fill" passes isForced
     * as false and the type of the tab found unfilled.
     */
    override fun showDataNotFilled(dataNotFilledException: DataNotFilledException) {
        activity?.run {
            dismissAllowingStateLoss()
            AlertDialog.Builder(this, R.style.AppAlertDialog_Light)
                .setTitle(R.string.err_general)
                .setMessage(R.string.err_required_info)
                .setPositiveButton(R.string.act_fill) { dialog, _ ->
                    dialog.dismiss()
                    dataNotFilledListener.submitTaskStop(taskGuid, false, dataNotFilledException.tabFilledResult.tabType)
                }
                .show()
        }
    }
    
    /**
     * The throwable is ignored; only a generic message is shown.
     */
    override fun showError(t: Throwable) {
        showMessageResource(R.string.msg_error_unknown)
    }
    
    /**
     * Answered with the tag of the first checked button, or an empty string when none is checked.
     */
    override val signerName: String get() {
        for (radioButton in radioButtons) {
            if (radioButton.isChecked) {
                return radioButton.tag as String
            }
        }
        return ""
    }
    
    /**
     * True as soon as any reason row is checked.
     */
    override val isLoggedIn: Boolean get() {
        return getCheckedReasonId() != -1
    }
    
    /**
     * True when the free-text field holds any characters, spaces included.
     */
    override val hasSignature: Boolean get() {
        return !Strings.isNullOrEmpty(otherReasonEditText.text.toString())
    }
    
    override val isWarrantyCheckNeeded: Boolean get() {
        return getCheckedReasonId() == R.id.taskCompletedRadioButton
    }
    
    override fun requestLogin() {
        showMessageResource(R.string.err_no_option_selected)
    }
    
    override fun showText(text: CharSequence) {
        // The !! throws if the view is gone or lacks containerConstraintLayout, so this must only
        // run while the view exists.
        Snackbar.make(view?.findViewById<View>(CoreR.id.containerConstraintLayout)!!, text, Snackbar.LENGTH_SHORT)
            .setAnchorView(view?.findViewById<View>(CoreR.id.containerConstraintLayout)).show()
    }
    
    override fun showLoading() {
        // Reports that all data must be filled rather than showing progress.
        showMessageResource(R.string.err_fill_all_data)
    }
    
    override val signatureFilePath: String get() {
        // Returns the free text typed for the other reason.
        return otherReasonEditText.editableText.toString()
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        clearSheetBackground()
    }
    
    /**
     * Unchecks made by selectReason are ignored; only a newly checked button drives selection.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (checked)
            selectReason(button.id)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come first because settings and the presenters are read below; a host
        // that is neither activity type leaves them unset and the next access throws.
        when (val activity = requireActivity()) {
            is SearchActivity<*> -> {
                (activity.activityComponent as MainComponent).injectStopTaskMenu(this)
            }
            is TaskContentActivity -> {
                activity.activityComponent.injectStopTaskMenu(this)
            }
        }
        contentView = inflater.inflate(R.layout.stop_task_bottom_sheet_dialog_content_view, container, false)
        // Reason ids are i * 1000, so three reasons get ids 0, 1000 and 2000; a null list adds no
        // reason rows.
        var i = 0
        settings.taskStopReasons?.forEach {
            addReasonOption(i * 1000, linearLayout, it)
            i++
        }
        // Rows appear in this order: settings reasons, then task completed, then other reason.
        addTaskCompletedOption(linearLayout)
        addOtherReasonOption(linearLayout)
        contentView.findViewById<MaterialButton>(R.id.proceedButton).setOnClickListener {
            submitStop()
        }
        otherReasonEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Typing any text selects the other-reason row; if that button is not in the list,
                // nothing happens.
                if (editable.toString().isNotEmpty()) {
                    val button = radioButtons.find { it.id == R.id.taskPauseRadioButton } ?: return
                    selectReason(button.id)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // This is also the first use of the lazy warranty dialog, so it is created here.
        infoTabPresenter.restoreState(savedInstanceState)
        return contentView
    }
    
    override fun onDestroyView() {
        // Detaches the presenter and drops the signature subscription before the views go away.
        taskStopPresenter.setView(null)
        signatureSubscription?.dispose()
        signatureSubscription = null
        
        super.onDestroyView()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only once the view exists, because the presenter's calls read the rows and
        // fields.
        taskStopPresenter.setView(this)
    }
    
    
    fun submitStop() {
        // The presenter decides what follows by reading this view's properties.
        taskStopPresenter.onTaskAction(taskGuid)
    }
    
    override fun showMessageResource(@StringRes messageRes: Int) {
        showText(getString(messageRes))
    }
    
    override fun showSignaturePad(show: Boolean) {
        // The missing-signature case is shown as an error under the other-reason field; false
        // clears it.
        otherReasonInputLayout.error = if (show) {
            getString(R.string.err_fill_all_data)
        } else {
            ""
        }
    }
    
    override fun showSuccess() {
        // Finishes the host activity unless it is MainActivity, which keeps running with the sheet
        // dismissed.
        dismissAllowingStateLoss()
        activity?.run {
            if (this !is MainActivity)
                finish()
        }
    }
    
    @SuppressLint("CheckResult")
    override fun showNoSignatureError() {
        activity?.let {
            if (it is BaseActivity<*>) {
                // Only one subscription is kept; it is replaced on each call and disposed with
                // the view.
                signatureSubscription?.dispose()
                // Each emission is passed through saveSignature, and each saved result resubmits
                // the stop.
                signatureSubscription = it.networkStateObservable.flatMap { signatureResult ->
                    taskStopPresenter.saveSignature(signatureResult)
                }
                    .subscribe {
                        submitStop()
                    }
            }
            // The signature screen opens for any host, even one that gets no subscription.
            Navigator.openSignature(it, SignatureQualityType.USER_SIGNATURE)
        }
    }
    
    override val isSignatureNeeded: Boolean get() {
        // True when the other-reason row is the checked one.
        return getCheckedReasonId() == R.id.taskPauseRadioButton
    }
    
    override fun navigateToTask(taskGuid: String) {
        activity?.run {
            Navigator.openTaskSummary(this, taskGuid)
            // A MainActivity host stays open and only the sheet closes; any other host is
            // finished.
            if (this !is MainActivity)
                finish()
            else
                dismissAllowingStateLoss()
        }
    }
    
    override fun showWarrantyNotFilled(
        indicator: Double?
    ) {
        // Hands the indicator, possibly null, to the warranty dialog.
        infoTabPresenter.show(indicator)
    }

    override fun isInEditMode(): Boolean {
        // Always reports not being in edit mode.
        return false
    }

    open fun onTeardown() {
    }
}
