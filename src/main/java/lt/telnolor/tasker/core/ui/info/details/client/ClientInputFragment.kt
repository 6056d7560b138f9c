/*
 * A form for creating or editing one client, whose text fields, client type drop-down and custom
 * fields are driven by an injected presenter. The presenter is attached in onResume, where it also
 * loads the client by guid, and detached in onPause. While attached, it reads user input through
 * the observe* and valueChanges streams and pushes values, errors and enabled states back through
 * the set*, show* and clear* methods. A save click calls presenter.saveClient() and then scrolls
 * to the first field whose top offset an earlier show*Error call recorded in itemViews. The
 * presenter's view model is saved in the instance state and handed back to the presenter when the
 * fragment is recreated.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import javax.inject.Inject

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings

import com.jakewharton.rxbinding3.widget.itemClickEvents
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable

import di.infodetails.component.InfoDetailsComponent
import app.di.info.FragmentModule
import app.di.info.InfoDetailsSubcomponent

import lt.telnolor.tasker.core.models.PersonKind
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.ui.base.GuidFragment
import lt.telnolor.tasker.core.ui.base.finishWithMessage
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.clearError
import lt.telnolor.tasker.core.ui.commons.showError
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredHint
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldViewFactory
import lt.telnolor.tasker.core.ui.commons.spinner.setDropDownOpenOnClick
import lt.telnolor.tasker.core.ui.commons.spinner.setTextFromItem
import lt.telnolor.tasker.core.ui.EditTextHelper as ClientActions
import lt.telnolor.tasker.core.validators.results.ValidationResult
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.demo.R

class ClientInputFragment :
        GuidFragment(),
        ClientDetailView {

    /**
     * Supplies the fragment's simple class name, so TAG is computed once, on first read, through
     * tagLazy.
     */
    private object TagSupplier : () -> String {
        override fun invoke(): String = ClientInputFragment::class.java.simpleName
    }

    private val tagLazy = lazy(TagSupplier)

    /**
     * This is null when the fragment has no arguments. Otherwise it is the stored flag, and
     * Bundle.getBoolean gives false when the key is absent. setActivityResult copies it into the
     * result intent.
     */
    private val closeListFlag: Boolean?
        get() = arguments?.getBoolean("CLOSE_LIST")

    // Top offsets of the fields that failed validation, used to scroll to the first one
    val itemViews = ArrayList<Int>()

    /**
     * This and snackBarShower are filled by injectClientInputFragment in setupFragmentComponent
     * and must be set before any view callback uses them.
     */
    @Inject lateinit var presenter: ClientDetailPresenter

    @Inject lateinit var snackBarShower: SnackBarShower

    /**
     * The adapter is built on first access, which needs an attached context. Its first use is
     * setAdapter in onViewCreated, which then shares it with observeItems and setClientType.
     */
    private val clientTypeAdapterLazy = lazy { ClientDetailItemAdapter(requireContext()) }
    private val clientTypeAdapter by clientTypeAdapterLazy

    /**
     * The list is built once, on first access, from presenter.customFields, so it needs both the
     * injected presenter and an existing view. Each view is inflated against mainContainer and
     * later moved into customContainer by onViewCreated. The list is not rebuilt when the view is
     * recreated, so the same CustomFieldView objects are reused.
     */
    private val customFieldItemsLazy: Lazy<List<CustomFieldView>> = lazy {
        presenter.customFields.map {
            val customFieldView = CustomFieldViewFactory.createView<ViewGroup>(
                    requireView().findViewById(R.id.mainContainer), it)
            CustomFieldView(it, customFieldView, requireActivity().supportFragmentManager, true)
        }
    }
    private val customFieldItems by customFieldItemsLazy

    private val TAG by tagLazy
    override fun onSetupComplete() {
    }

    /**
     * The component is created with a FragmentModule bound to this fragment, and the fragment is
     * injected before the component is returned, so presenter and snackBarShower are ready once
     * setup finishes.
     */
    override fun setupFragmentComponent(appComponent: InfoDetailsSubcomponent):
            InfoDetailsComponent {
        val component = appComponent.createInfoDetailsComponent(FragmentModule(this))
        appComponent.injectClientInputFragment(this)
        return component
    }

    override fun showClientDuplicationError() {
        snackBarShower.showSnackBar(R.string.err_client_duplication)
    }

    /**
     * The snackbar is anchored on the nested scroll view, so that view must be present in the
     * inflated layout.
     */
    override fun showError() {
        Snackbar.make(requireView().findViewById(R.id.nestedScrollView), R.string.err_general,
                Snackbar.LENGTH_LONG).show()
    }

    override fun closeActivity() {
        finishWithMessage(R.string.lbl_client_saved)
    }

    /**
     * Each clear*Error method looks up its layout on every call. The !! throws a
     * NullPointerException if the id is missing from the inflated layout.
     */
    override fun clearEmailError() {
        requireView().findViewById<TextInputLayout>(R.id.emailInputLayout)!!.clearError()
    }

    override fun clearNoteError() {
        requireView().findViewById<TextInputLayout>(R.id.remarksInputLayout)!!.clearError()
    }

    override fun clearPhoneError() {
        requireView().findViewById<TextInputLayout>(R.id.phoneInputLayout)!!.clearError()
    }

    override fun clearTitleError() {
        requireView().findViewById<TextInputLayout>(R.id.titleInputLayout)!!.clearError()
    }

    override fun setPhoneText(phone: String?) {
        requireView().findViewById<TextInputEditText>(R.id.phoneEditText)!!.setText(phone)
    }

    override fun setEmailText(email: String?) {
        requireView().findViewById<TextInputEditText>(R.id.emailEditText)!!.setText(email)
    }

    /**
     * While a save runs the save button is disabled, so the same client is not saved twice.
     */
    override fun showProgress(show: Boolean) {
        requireView().findViewById<FloatingActionButton>(R.id.fab)!!.isEnabled = !show
    }

    override fun setDeleteEnabled(visible: Boolean) {
    }

    /**
     * true enables six edit texts and shows the save button. false disables those six and hides
     * the button, while title and remarks are not disabled: they lose touch-mode focusability and
     * their current focus instead.
     */
    override fun setSaveEnabled(visible: Boolean) {
        requireView().findViewById<TextInputEditText>(R.id.addressEditText)!!.isEnabled = visible
        requireView().findViewById<TextInputEditText>(R.id.cityEditText)!!.isEnabled = visible
        requireView().findViewById<TextInputEditText>(R.id.companyCodeEditText)!!.isEnabled = visible
        requireView().findViewById<TextInputEditText>(R.id.companyVATCodeEditText)!!.isEnabled = visible
        requireView().findViewById<TextInputEditText>(R.id.emailEditText)!!.isEnabled = visible
        requireView().findViewById<TextInputEditText>(R.id.phoneEditText)!!.isEnabled = visible
        if (visible) {
            requireView().findViewById<FloatingActionButton>(R.id.fab)!!.show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab)!!.hide()
            requireView().findViewById<TextInputEditText>(R.id.titleEditText)!!.isFocusableInTouchMode = false
            requireView().findViewById<TextInputEditText>(R.id.titleEditText)!!.clearFocus()
            requireView().findViewById<TextInputEditText>(R.id.remarksEditText)!!.isFocusableInTouchMode = false
            requireView().findViewById<TextInputEditText>(R.id.remarksEditText)!!.clearFocus()
        }
    }

    /**
     * The view model is stored as a Parcelable under KEY_SAVED_VALUE, so it must stay Parcelable
     * for the state to survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ClientDetailKeys.KEY_SAVED_VALUE, presenter.clientViewModel)
    }

    /**
     * onActivityCreated runs before onResume, so a restored model reaches the presenter through
     * setViewModel before loadClient is called there. On a fresh start savedInstanceState is null
     * and nothing is restored.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val savedValue: ClientDetailViewModel? = savedInstanceState
                ?.getParcelable(ClientDetailKeys.KEY_SAVED_VALUE)

        savedValue?.let {
            presenter.setViewModel(it)
        }
    }

    override fun clearCompanyVatCodeError() {
        requireView().findViewById<TextInputLayout>(R.id.companyVATCodeInputLayout)!!.clearError()
    }

    override fun clearAddressError() {
        requireView().findViewById<TextInputLayout>(R.id.addressInputLayout)!!.clearError()
    }

    override fun clearCityError() {
        requireView().findViewById<TextInputLayout>(R.id.cityInputLayout)!!.clearError()
    }

    override fun clearCompanyCodeError() {
        requireView().findViewById<TextInputLayout>(R.id.companyCodeInputLayout)!!.clearError()
    }

    override fun setTitleText(title: String?) {
        requireView().findViewById<TextInputEditText>(R.id.titleEditText)!!.setText(title)
    }

    /**
     * Each drop-down click is mapped from its position to the adapter's item at that position, and
     * the type error is cleared as a side effect for every emitted item.
     */
    override fun observeItems(): Observable<TypeItem> {
        return requireView().findViewById<AutoCompleteTextView>(R.id.clientTypeAutoCompleteTextView)!!
                .itemClickEvents()
                .map {
                    val position = it.position
                    clientTypeAdapter.getItem(position)
                }
                .doOnNext {
                    removeClientTypeAutocompleteError()
                }
    }

    /**
     * skipInitialValue drops the text present at subscription. Later setText calls, such as
     * setTitleText, are text changes too, so they are emitted like user edits. The same holds for
     * every observe* text stream below.
     */
    override fun observeTitle(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.titleEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun observeAddress(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.addressEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun observeEmail(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.emailEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun observePhone(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.phoneEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun observeCity(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.cityEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun observeNote(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.remarksEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun observeCompanyCode(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.companyCodeEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun observeCompanyVatCode(): Observable<String> {
        return requireView().findViewById<TextInputEditText>(R.id.companyVATCodeEditText)!!
                .textChanges()
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun setAddressText(address: String?) {
        requireView().findViewById<TextInputEditText>(R.id.addressEditText)!!.setText(address)
    }

    override fun setCityText(city: String?) {
        requireView().findViewById<TextInputEditText>(R.id.cityEditText)!!.setText(city)
    }

    override fun setCompanyCodeText(companyCode: String?) {
        requireView().findViewById<TextInputEditText>(R.id.companyCodeEditText)!!.setText(companyCode)
    }

    override fun setCompanyVatCodeText(companyVatCode: String?) {
        requireView().findViewById<TextInputEditText>(R.id.companyVATCodeEditText)!!.setText(companyVatCode)
    }

    override fun setNoteText(note: String?) {
        requireView().findViewById<TextInputEditText>(R.id.remarksEditText)!!.setText(note)
    }



    /**
     * Each show*Error method records the layout's top before showing the message. top is measured
     * within the layout's parent, and scrollToFirstError passes it as the scroll position.
     */
    override fun showTypeError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.clientTypeAutoCompleteLayout)!!.top)
        requireView().findViewById<TextInputLayout>(R.id.clientTypeAutoCompleteLayout)!!.showError(result)
    }

    /**
     * The message is resolved to text first, and the layout's error is written only when that text
     * differs from the one already shown.
     */
    override fun showNoteError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.remarksInputLayout)!!.top)
        val errorText = result.resolveToMessage(requireContext())
        if (requireView().findViewById<TextInputLayout>(R.id.remarksInputLayout)!!.error != errorText) {
            requireView().findViewById<TextInputLayout>(R.id.remarksInputLayout)!!.error = errorText
        }
    }

    override fun showPhoneError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.phoneInputLayout)!!.top)
        requireView().findViewById<TextInputLayout>(R.id.phoneInputLayout)!!.showError(result)
    }

    override fun showCompanyCodeError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.companyCodeInputLayout)!!.top)
        requireView().findViewById<TextInputLayout>(R.id.companyCodeInputLayout)!!.showError(result)
    }

    override fun showEmailError(result: ValidationResult) {
        requireView().findViewById<TextInputLayout>(R.id.emailInputLayout)!!.showError(result)
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.emailInputLayout)!!.top)
    }

    override fun showTitleError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.titleInputLayout)!!.top)
        requireView().findViewById<TextInputLayout>(R.id.titleInputLayout)!!.showError(result)
    }

    override fun showAddressError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.addressInputLayout)!!.top)
        requireView().findViewById<TextInputLayout>(R.id.addressInputLayout)!!.showError(result)
    }

    override fun showCompanyVatCodeError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.companyVATCodeInputLayout)!!.top)
        requireView().findViewById<TextInputLayout>(R.id.companyVATCodeInputLayout)!!.showError(result)
    }

    override fun showCityError(result: ValidationResult) {
        itemViews.add(requireView().findViewById<TextInputLayout>(R.id.cityInputLayout)!!.top)
        requireView().findViewById<TextInputLayout>(R.id.cityInputLayout)!!.showError(result)
    }

    /**
     * A null kind is ignored. The text is set once for each adapter item of the same kind, always
     * from a new TypeItem(client). With no match, nothing is set. Example: with adapter items of
     * kinds A and B and client B, exactly one match sets the text once.
     */
    override fun setClientType(client: PersonKind?) {
        if (client == null) {
            return
        }
        val clientType = clientTypeAdapter.items.filter {
            it.type == client
        }
        for (item in clientType) {
            requireView().findViewById<AutoCompleteTextView>(R.id.clientTypeAutoCompleteTextView)!!.setTextFromItem(TypeItem(client))
        }
    }

    /**
     * Only the result intent is set here, with OK, the close flag and the guid. Finishing the
     * activity happens separately, in closeActivity.
     */
    override fun setActivityResult(guid: String) {
        val intent = Intent()
        intent.putExtra("CLOSE_LIST", closeListFlag)
        intent.putExtra("INFO_ADDITIONAL_INFO", guid)
        coreBaseActivity.setResult(Activity.RESULT_OK, intent)
    }

    /**
     * The save click runs saveClient and then scrollToFirstError in that order, so only offsets
     * recorded before the scroll call count.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.clientTypeAutoCompleteTextView)!!.setAdapter(clientTypeAdapter)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.clientTypeAutoCompleteTextView)!!.setDropDownOpenOnClick()
        requireView().findViewById<FloatingActionButton>(R.id.fab)!!.setOnClickListener {
            presenter.saveClient()
            scrollToFirstError()
        }

        // Seven layouts get the required-field hint. The title and client type layouts are not
        // among them.
        setRequiredHint(true, requireView().findViewById(R.id.addressInputLayout))
        setRequiredHint(true, requireView().findViewById(R.id.cityInputLayout))
        setRequiredHint(true, requireView().findViewById(R.id.companyCodeInputLayout))
        setRequiredHint(true, requireView().findViewById(R.id.companyVATCodeInputLayout))
        setRequiredHint(true, requireView().findViewById(R.id.remarksInputLayout))
        setRequiredHint(true, requireView().findViewById(R.id.emailInputLayout))
        setRequiredHint(true, requireView().findViewById(R.id.phoneInputLayout))

        // A View can have only one parent, and addView throws if the child already has one. Each
        // reused custom field view is therefore detached from mainContainer or from a previous
        // view's container first.
        for (item in customFieldItems) {
            (item.view.parent as? ViewGroup)?.removeView(item.view)
            requireView().findViewById<LinearLayout>(R.id.customContainer)!!
                    .addView(item.view)
        }

        ClientActions.apply(requireView().findViewById(R.id.titleEditText))
        ClientActions.apply(requireView().findViewById(R.id.remarksEditText))
    }

    fun removeClientTypeAutocompleteError() {
        requireView().findViewById<TextInputLayout>(R.id.clientTypeAutoCompleteLayout)!!.clearError()
    }

    /**
     * The title depends on the guid: null or empty gives the new-client title, and any other value
     * gives the edit title.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        coreBaseActivity.setTitle(if (Strings.isNullOrEmpty(getGuid())) {
            R.string.lbl_new_client
        } else {
            R.string.lbl_edit_client
        })
        return inflater.inflate(R.layout.fragment_details_client_input, container, false)
    }

    override fun setItems(items: ArrayList<TypeItem>) {
        clientTypeAdapter.setItems(items)
    }

    /**
     * Entries are matched to custom field views by field guid. A guid with no matching view is
     * skipped without error.
     */
    override fun saveFieldValues(customFields: HashMap<String, String>) {
        customFields.forEach { field ->
            customFieldItems.find { it.customField.fieldGuid == field.key }?.setValue(field.value)
        }
    }

    /**
     * Only the matching field's errors are cleared here. The value in the pair is not written to
     * the view.
     */
    override fun showFieldValue(field: Pair<CustomField, String>) {
        customFieldItems.find { it.customField.fieldGuid == field.first.fieldGuid }
                ?.clearErrors()
    }

    override fun showValidationError(result: ValidationResultCustomFields) {
        customFieldItems.find { it.customField.fieldGuid == result.customField.fieldGuid }
                ?.showValidationResult(result)
    }

    /**
     * A field whose guid is missing from the map counts as empty, just like an empty string.
     * Removed views stay in customFieldItems, so later lookups by guid still find them.
     */
    override fun showFieldValues(customFields: HashMap<String, String>) {
        // Only fields of the HTML type and above are removed when they have no value
        customFieldItems
                .filter { it.customField.fieldType.value >= CustomFieldType.HTML.value }
                .forEach {
                    if (customFields[it.customField.fieldGuid].isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.customContainer)!!
                                .removeView(it.view)
                    }
                }
    }


    /**
     * Changes from every custom field view are merged into one stream. With no custom fields, the
     * merged stream completes at once without emitting.
     */
    override fun valueChanges(): Observable<Pair<CustomField, String>> {
        return Observable.merge(customFieldItems.map {
            it.changes()
        })
    }

    /**
     * The view scrolls to the first recorded offset, and the list is cleared whether or not there
     * were errors, so each save starts fresh. Example: title at top 120 recorded, then phone at
     * 480, scrolls to 120.
     */
    private fun scrollToFirstError() {
        if (this.itemViews.size != 0) {
            val scroller = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!
            scroller.scrollTo(0, itemViews[0])
        }
        itemViews.clear()
    }

    /**
     * setView comes before loadClient so the presenter has a view to call back into. Every resume
     * reloads the client by guid.
     */
    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        presenter.loadClient(getGuid())
    }

    /**
     * The presenter is detached before the fragment pauses, and stale error offsets are dropped so
     * they cannot drive a later scroll.
     */
    override fun onPause() {
        presenter.setView(null)
        super.onPause()
        itemViews.clear()
    }
}
