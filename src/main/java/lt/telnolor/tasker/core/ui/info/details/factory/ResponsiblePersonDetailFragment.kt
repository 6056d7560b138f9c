/*
 * Edits a responsible person record through six text fields and a client selector, driven by an
 * injected presenter that is attached in onResume and detached in onPause. The presenter reads
 * user input from the Observable getters, writes values back through the show methods and reports
 * validation failures through the error methods. Each error method sets text on one input layout
 * and records that layout's top offset in itemViews, which the save button uses to scroll to the
 * first reported error. The presenter model survives recreation through the saved-state bundle. A
 * client picked in another activity arrives in onActivityResult and is passed to the presenter on
 * the next onResume.
 */
package lt.telnolor.tasker.core.ui.info.details.factory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.info.FragmentModule
import app.di.info.InfoDetailsSubcomponent
import com.google.common.base.Strings
import com.jakewharton.rxbinding3.widget.textChanges
import di.infodetails.component.InfoDetailsComponent
import io.reactivex.Observable
import javax.inject.Inject
import androidx.core.widget.NestedScrollView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.telnolor.tasker.core.ui.commons.elements.selection.ClientLabelledView
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.ui.base.GuidFragment
import lt.telnolor.tasker.core.ui.base.finishWithMessage
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredHint
import lt.telnolor.tasker.core.ui.commons.scan.Navigator as Navigation
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.EditTextHelper as ClientActions
import lt.telnolor.tasker.core.validators.results.ValidationResult
import lt.telnolor.tasker.demo.R

@Suppress("TooManyFunctions")
class ResponsiblePersonDetailFragment : GuidFragment(), DetailsView, View.OnClickListener {

    /**
     * Bundle key for presenter.model; written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private val savedStateKey: String = "KEY_SAVED_VALUE_ResponsiblePersonDetailFragment"
    private val TAG: String by lazy { ResponsiblePersonDetailFragment::class.java.simpleName }
    /**
     * Every view getter looks its view up again on each access through requireView, so none may be
     * used before onViewCreated or after the view is destroyed.
     */
    private val nestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!
    private val clientLabelField get() = requireView().findViewById<ClientLabelledView>(R.id.clientLabelField)!!
    private val firstNameInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.firstNameInputLayout)!!
    private val firstNameEditText get() = requireView().findViewById<TextInputEditText>(R.id.firstNameEditText)!!
    private val lastNameInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.lastNameInputLayout)!!
    private val lastNameEditText get() = requireView().findViewById<TextInputEditText>(R.id.lastNameEditText)!!
    private val positionInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.positionInputLayout)!!
    private val positionEditText get() = requireView().findViewById<TextInputEditText>(R.id.positionEditText)!!
    private val phoneInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.phoneInputLayout)!!
    private val phoneEditText get() = requireView().findViewById<TextInputEditText>(R.id.phoneEditText)!!
    private val emailInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.emailInputLayout)!!
    private val emailEditText get() = requireView().findViewById<TextInputEditText>(R.id.emailEditText)!!
    private val remarksInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.remarksInputLayout)!!
    private val remarksEditText get() = requireView().findViewById<TextInputEditText>(R.id.remarksEditText)!!
    private val fab get() = requireView().findViewById<FloatingActionButton>(R.id.fab)!!

    @Inject
    lateinit var presenter: ResponsiblePersonPresenter

    @Inject
    lateinit var snackBarShower: SnackBarShower

    /**
     * Read from the fragment arguments; requireArguments throws when the fragment has none, and a
     * missing key gives null, in which case no client is loaded.
     */
    private val clientGuid: String?
        get() = requireArguments().getString("CLIENT_GUID")

    /**
     * Set in onActivityResult and consumed by the next onResume, which clears it so the same
     * selection is applied only once.
     */
    private var pendingResult: InfoSelectionResult? = null

    // Top offsets of fields that failed validation; the first one is scrolled to after saving.
    val itemViews = ArrayList<Int>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Uses the new-contact title when getGuid is null or empty, and the edit title otherwise.
        activity?.setTitle(if (Strings.isNullOrEmpty(getGuid())) R.string.lbl_new_contact_person else R.string.lbl_edit_contact_person)
        return inflater.inflate(R.layout.fragment_details_responsible_person_input, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first-name layout is the only text layout left without a required hint.
        setRequiredHint(true, lastNameInputLayout)
        setRequiredHint(true, phoneInputLayout)
        setRequiredHint(true, emailInputLayout)
        setRequiredHint(true, positionInputLayout)
        setRequiredHint(true, remarksInputLayout)

        clientLabelField.setOnClickListener(this)

        // The scroll runs right after save returns, so it sees only offsets added to itemViews
        // during that call; for example, two errors reported at tops 400 and 120 scroll to 400.
        fab.setOnClickListener {
            presenter.save()
            scrollToFirstError()
        }
        clientGuid?.let { presenter.loadClient(it) }

        ClientActions.bind(remarksEditText)
    }

    /**
     * Scrolls to the first offset recorded, not the smallest one, and always clears the list so
     * the next save starts empty.
     */
    fun scrollToFirstError() {
        if (itemViews.isNotEmpty()) {
            nestedScrollView.scrollTo(0, itemViews[0])
        }
        itemViews.clear()
    }

    /**
     * Creates the component with a FragmentModule for this fragment, then injects this fragment;
     * presenter and snackBarShower are usable only after this runs.
     */
    override fun setupFragmentComponent(appComponent: InfoDetailsSubcomponent): InfoDetailsComponent {
        return appComponent.createInfoDetailsComponent(FragmentModule(this))
            .also { appComponent.injectResponsiblePersonDetailFragment(this) }
    }

    override fun navigateBack() {
        // A null error is not equal to "" and is overwritten as well; the write is skipped only
        // when the error is already empty.
        if (firstNameInputLayout.error != "") {
            firstNameInputLayout.error = ""
        }
    }

    /**
     * Stores the guid as the activity result under RESP_GUID without finishing; closeActivity does
     * the finishing.
     */
    override fun showMessage(guid: String) {
        activity?.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("RESP_GUID", guid)
        })
    }

    override fun closeActivity() {
        finishWithMessage(R.string.lbl_manager_saved)
    }

    override fun showItem(client: ClientViewModel?) {
        clientLabelField.setData(client)
    }

    /**
     * Clears pending error offsets and detaches the view before super, so the presenter holds no
     * view while the fragment is paused.
     */
    override fun onPause() {
        itemViews.clear()
        presenter.setView(null)
        super.onPause()
    }

    override fun showSubtitle(s: String?) {
        // Puts the cursor after the new text; null text sets an empty field with the cursor at 0.
        // The other text show methods follow the same pattern on their own fields.
        emailEditText.setText(s)
        emailEditText.setSelection(s?.length ?: 0)
    }

    override fun getSaveLabel(): Observable<String> {
        // skipInitialValue drops the text present at subscription. Programmatic setText from the
        // show methods still fires the text watcher, so those writes are emitted here too.
        return firstNameEditText.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun showEmpty() {
        clientLabelField.clearError()
    }

    override fun dismissKeyboard() {
        if (emailInputLayout.error != "") {
            emailInputLayout.error = ""
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is attached before loadModel so anything loadModel renders has a target;
        // pendingResult is cleared afterwards.
        presenter.setView(this)
        presenter.loadModel(getGuid(), pendingResult)
        pendingResult = null
    }
    override fun showPhone(s: String?) {
        firstNameEditText.setText(s)
        firstNameEditText.setSelection(s?.length ?: 0)
    }

    override fun clearErrors() {
        // Records the client field offset first, so a client error reported ahead of the field
        // errors is where the scroll lands.
        itemViews.add(clientLabelField.top)
        clientLabelField.showValueNotSelectedError(R.string.err_client_not_provided)

    }

    override fun showError(throwable: Throwable?) {
        // A null or empty message falls back to the general error string.
        val message = throwable?.message ?: ""
        if (message.isEmpty()) {
            snackBarShower.showSnackBar(R.string.err_general)
        } else {
            snackBarShower.showSnackBar(message)
        }
    }

    override fun getTitleHint(): Observable<String> {
        return positionEditText.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun showCity(s: String?) {
        lastNameEditText.setText(s)
        lastNameEditText.setSelection(s?.length ?: 0)
    }

    override fun getEmailHint(): Observable<String> {
        return emailEditText.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun showEmail(s: String?) {
        remarksEditText.setText(s)
        remarksEditText.setSelection(s?.length ?: 0)
    }

    override fun showDeleteDialog() {
        if (phoneInputLayout.error != "") {
            phoneInputLayout.error = ""
        }
    }

    override fun onSetupComplete() {

    }

    override fun hideProgress() {
        if (lastNameInputLayout.error != "") {
            lastNameInputLayout.error = ""
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restores the parcelled model before onResume calls loadModel; on a first start the
        // bundle is null and nothing is set.
        savedInstanceState?.getParcelable<ResponsiblePersonViewModel>(savedStateKey)?.let {
            presenter.setModel(it)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putParcelable also accepts a null model, which onActivityCreated then skips.
        outState.putParcelable(savedStateKey, presenter.model)
    }

    override fun showLoading() {
        // Shows the duplicate-person message rather than a progress indicator.
        snackBarShower.showSnackBar(R.string.err_reasponsible_person_duplication)
    }


    override fun getPhoneHint(): Observable<String> {
        return phoneEditText.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun showCityError(validationResult: ValidationResult) {
        // Each error method records its layout's top before setting text, and assigns the message
        // only when it differs from the current one, which avoids resetting an identical error.
        itemViews.add(emailInputLayout.top)
        val message = validationResult.resolveToMessage(requireContext())
        if (emailInputLayout.error != message) {
            emailInputLayout.error = message
        }
    }

    override fun showEmailError(validationResult: ValidationResult) {
        itemViews.add(phoneInputLayout.top)
        val message = validationResult.resolveToMessage(requireContext())
        if (phoneInputLayout.error != message) {
            phoneInputLayout.error = message
        }
    }

    override fun showAddress(address: String?) {
        positionEditText.setText(address)
        positionEditText.setSelection(address?.length ?: 0)
    }

    override fun showAddressError(validationResult: ValidationResult) {
        itemViews.add(lastNameInputLayout.top)
        val message = validationResult.resolveToMessage(requireContext())
        if (lastNameInputLayout.error != message) {
            lastNameInputLayout.error = message
        }
    }

    override fun showSaved() {
        if (positionInputLayout.error != "") {
            positionInputLayout.error = ""
        }
    }

    override fun setDeleteEnabled(enabled: Boolean) {

    }

    override fun getCityHint(): Observable<String> {
        return lastNameEditText.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun getAddressHint(): Observable<String> {
        return remarksEditText.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun showTitleError(validationResult: ValidationResult) {
        itemViews.add(firstNameInputLayout.top)
        val message = validationResult.resolveToMessage(requireContext())
        if (firstNameInputLayout.error != message) {
            firstNameInputLayout.error = message
        }
    }

    override fun showPhoneError(validationResult: ValidationResult) {
        itemViews.add(positionInputLayout.top)
        val message = validationResult.resolveToMessage(requireContext())
        if (positionInputLayout.error != message) {
            positionInputLayout.error = message
        }
    }

    override fun setSaveEnabled(saveEnabled: Boolean) {
        // Enables or disables every input together with the client selector, so a disabled form
        // cannot be edited or saved.
        firstNameEditText.isEnabled = saveEnabled
        lastNameEditText.isEnabled = saveEnabled
        phoneEditText.isEnabled = saveEnabled
        emailEditText.isEnabled = saveEnabled
        positionEditText.isEnabled = saveEnabled
        remarksEditText.isEnabled = saveEnabled
        clientLabelField.isEnabled = saveEnabled
        if (saveEnabled) {
            fab.show()
            remarksEditText.isFocusableInTouchMode = true
        } else {
            // The remarks field also loses touch focusability and current focus. It is set back
            // when saving is enabled again.
            fab.hide()
            remarksEditText.isFocusableInTouchMode = false
            remarksEditText.clearFocus()
        }
    }

    override fun showTitle(s: String?) {
        phoneEditText.setText(s)
        phoneEditText.setSelection(s?.length ?: 0)
    }

    override fun onClick(v: View?) {
        // A null view returns at once; only the client selector is handled, and clicking it calls
        // presenter.onDeleteClicked.
        when (v?.id ?: return) {
            R.id.clientLabelField -> {
                presenter.onDeleteClicked()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Android delivers this before onResume when returning from the picker, so the parsed
        // result is ready for loadModel on the following onResume.
        pendingResult = Navigation.instance.parseSelectionResult(requestCode, resultCode, data)
    }

    override fun showConfirmation() {
        // Opens client selection with this fragment as the caller, so the chosen client comes back
        // through onActivityResult.
        Navigation.instance.openClientForSelection(this)
    }

}
