/*
 * Shows the summary list and bottom-navigation actions for one task, acting as the view that
 * TaskSummaryPresenter drives. The task id comes from the arguments set in newInstance, and
 * injection happens in onViewCreated, so presenter and activity can be used only after that. The
 * presenter is attached on resume, detached on pause, and asked to reload the summary on each
 * resume. Taps on the bottom navigation and adapter callbacks go either to the presenter or to the
 * activity and Navigator. Signature results arrive through an activity observable, subscribed in
 * subscribeSignatures, and are forwarded to the presenter with the task id.
 */
package lt.telnolor.tasker.core.ui.summary.overview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.summary.TaskSummaryPresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel
import lt.telnolor.tasker.core.ui.model.RemarkItemModel
import lt.telnolor.tasker.core.ui.model.RemarkListener
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.core.ui.summary.ItemSelectionListener
import lt.telnolor.tasker.core.ui.summary.SummaryTypeListener
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity
import lt.telnolor.tasker.core.ui.summary.recycler.SummaryAdapter
import lt.telnolor.tasker.core.ui.summary.adapter.items.EvaluationFormItem
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem
import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType
import lt.telnolor.tasker.demo.R

class SummaryOverviewFragment : Fragment, SummaryOverviewView, RemarkListener, ItemSelectionListener, SummaryTypeListener {

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    constructor() : super()

    companion object {

        const val TAG = "SummaryOverviewFragment"

        // Stores the id under "TASK_GUID", the same key taskGuid reads; the no-argument
        // constructor is used, so the system can recreate the fragment with these arguments.
        fun newInstance(taskGuid: String): SummaryOverviewFragment {
            val result = SummaryOverviewFragment()
            val bundle = Bundle()
            bundle.putString("TASK_GUID", taskGuid)
            result.arguments = bundle
            return result
        }
    }

    /**
     * Assigned in onViewCreated only when the host is a TaskSummaryActivity; reading it before
     * then, or under another host, throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: TaskSummaryPresenter

    @Inject
    lateinit var activity: TaskSummaryActivity

    /**
     * Read once on first access; it throws if there are no arguments (requireArguments) or if the
     * key is missing (the !!).
     */
    val taskGuid: String by lazy {
        requireArguments().getString("TASK_GUID")!!
    }

    /**
     * The fragment passes itself for all three listener roles; the adapter exists from
     * construction and is attached to the RecyclerView in onViewCreated.
     */
    private val adapter = SummaryAdapter(this, this, this)

    /**
     * Lazy because requireActivity and presenter are valid only once the fragment is attached and
     * injected; onViewCreated and onSaveInstanceState both touch it.
     */
    private val helper: ClientSignatureDialog by lazy {
        ClientSignatureDialog(requireActivity(), taskGuid, presenter)
    }

    /**
     * Kept so that a repeat call to subscribeSignatures, or onDestroyView, can dispose the
     * previous subscription.
     */
    private var signatureSubscription: Disposable? = null

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        return handleButtonClick(item.itemId)
    }

    private fun onSignatureReceived(signatureResult: SignatureResult) {
        presenter.onSignatureReceived(signatureResult, taskGuid)
    }

    /**
     * Returns true only for the three handled menu ids, which tells the BottomNavigationView the
     * tap was consumed; any other id returns false.
     */
    private fun handleButtonClick(id: Int): Boolean {
        when (id) {
            R.id.clientSignatureRequestButton -> {
                presenter.loadResponsiblePersons(taskGuid)
                return true
            }
            R.id.clientSignButton -> {
                // The host activity is finished right after the sign screen is launched.
                Navigator.instance.openSign(requireContext(), taskGuid)
                activity.finish()
                return true
            }
            R.id.scannerButton -> {
                // 10000 is the request code for the scanner result
                Navigator.instance.openBarcodeScannerFromFragment(
                        this,
                        ScannerRequest(ScannerType.FILLCODE, taskGuid),
                        10000)
                return true
            }
        }
        return false
    }

    override fun setBottomNavVisible(visible: Boolean) {
        // The !! throws if this is called while no view exists, for example after onDestroyView.
        view?.findViewById<View>(R.id.bottomNavigationView)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showInvalidCodeMessage() {
        activity.showSnackBar(R.string.msg_scan_code_not_valid_for_client, view?.findViewById(R.id.bottomNavigationView))
    }

    override fun onImageSelected(imageView: ImageView, remarkImageViewModel: RemarkImageViewModel) {
        activity.openSharedImage(imageView, remarkImageViewModel.url)
    }

    /**
     * Always reports not editing to the RemarkListener caller.
     */
    override fun isInEditMode(): Boolean {
        return false
    }

    fun onEditModeReset() {

    }

    override fun showMissingSignatureError() {
        activity.showSnackBar(R.string.err_missing_signature, view?.findViewById(R.id.bottomNavigationView))
    }

    override fun showSignatureRequestFailed() {
        activity.showSnackBar(R.string.msg_client_signature_request_failed, view?.findViewById(R.id.bottomNavigationView))
    }

    override fun onItemSelected(item: EvaluationFormItem) {
        Navigator.instance.openEvaluationsForm(requireContext(), taskGuid, item.formGuid, false,false)
    }

    override fun onSignatureDone() {
        Navigator.instance.openMain(activity)
        activity.finish()
    }

    override fun showError(throwable: Throwable) {
        // Uses a fixed text when the throwable has no message, and also prints the stack trace.
        activity.showSnackBar(throwable.message ?: "General error")
        throwable.printStackTrace()
    }

    override fun showSignatureRequested() {
        activity.finishWithSnackBarMessage(R.string.msg_client_signature_requested)
    }

    override fun onTypeSelected(type: PriceSumRowType) {
        activity.showDetails(type)
    }

    /**
     * Shows the sync-needed message followed by the sync-started message, both anchored to the
     * bottom navigation.
     */
    override fun showSyncMessages() {
        activity.showSnackBar(R.string.err_task_need_to_sync, view?.findViewById(R.id.bottomNavigationView))
        activity.showSnackBar(R.string.msg_sync_started, view?.findViewById(R.id.bottomNavigationView))
    }

    override fun setSignatureButtonVisible(visible: Boolean) {
        // Changes only the signature-request item; the other menu items keep their visibility. The
        // same !! caveat as setBottomNavVisible applies.
        view?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
                .menu
                .findItem(R.id.clientSignatureRequestButton)
                .isVisible = visible
    }

    /**
     * True shows the activity's progress bar and false hides it, using the show and hide extension
     * helpers.
     */
    override fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            activity.getProgressBar().show()
        } else {
            activity.getProgressBar().hide()
        }
    }

    override fun showSummaryItems(items: ArrayList<SummaryItem>, editable: Boolean) {
        adapter.setItems(items, editable)
    }

    override fun onRemarkClicked(remarkItem: RemarkItemModel) {

    }

    /**
     * Every request code is handled the same way: Navigator parses the result code and data, and
     * the outcome goes to confirmSignature with this task's id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.confirmSignature(taskGuid, Navigator.instance.parseQualityResult(resultCode, data))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_summary_overview, container, false)
    }

    /**
     * Detaching before super.onPause stops presenter callbacks from reaching the view while it is
     * paused.
     */
    override fun onPause() {
        presenter.setView(null)
        super.onPause()
    }

    /**
     * Reattaching and reloading on each resume refreshes the list whenever the user returns from
     * the sign, scanner or form screens.
     */
    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        presenter.loadSummary(taskGuid)
    }

    /**
     * Disposing here stops signature results from reaching the presenter after the view is gone.
     */
    override fun onDestroyView() {
        signatureSubscription?.dispose()
        super.onDestroyView()
    }

    /**
     * Lets the dialog helper write its state into the bundle that onViewCreated later passes to
     * restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        helper.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection comes before the listener setup below, because taps route to presenter and
        // activity.
        val currentActivity = requireActivity()
        if (currentActivity is TaskSummaryActivity) {
            currentActivity.activityComponent.inject(this)
        }

        view.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.setOnNavigationItemSelectedListener { onNavigationItemSelected(it) }
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter

        // savedInstanceState is null on first creation and is passed to restoreState unchanged.
        helper.restoreState(savedInstanceState)
    }

    override fun showScanInvalidMessage() {
        activity.showSnackBar(R.string.msg_scan_code_not_valid_for_client, view?.findViewById(R.id.bottomNavigationView))
    }

    override fun showNoInternetError() {
        activity.showSnackBar(R.string.error_no_internet, view?.findViewById(R.id.bottomNavigationView))
    }

    @SuppressLint("CheckResult")
    override fun subscribeSignatures() {
        // Disposes any earlier subscription first, so repeat calls leave only one active
        // subscriber.
        signatureSubscription?.dispose()
        // The subscription is set up before the signature screen is opened on the next line.
        signatureSubscription = activity.networkStateObservable.subscribe { signatureResult ->
            onSignatureReceived(signatureResult)
        }
        Navigator.instance.openSignatureFromFragment(this, SignatureQualityType.USER_SIGNATURE)
    }

    /**
     * Delegates to the dialog helper, which is created lazily on first use with this task id and
     * the presenter.
     */
    override fun openEmailPopUp(emails: List<EmailViewModel>, inputEmail: String) {
        helper.showDialog(emails, inputEmail)
    }
}
