/*
 * Runs the screen where a task's client signer is entered: a name and an email field with shared
 * suggestions, a remark field, an agree/disagree choice and two action buttons. It implements
 * SignatureView, so the injected presenter reads the Rx streams from the observe methods and calls
 * back into the show, hide and set methods, which write field errors, hints and messages. The
 * presenter is attached in onResume and detached in onPause. onResume passes the task guid from
 * the intent to loadForm, together with form state restored from the saved bundle.
 * Responsible-person picks return through onActivityResult and are passed to the presenter by
 * their guid.
 */
package lt.telnolor.tasker.core.ui.sign

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.di.sign.SignModule
import app.di.sign.SignComponent
import app.di.component.AppComponent
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import javax.inject.Inject
import lt.telnolor.tasker.core.fields.Agreement as AgreementType
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.InstantAutoComplete
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredHint
import lt.telnolor.tasker.core.ui.commons.model2.EmailAdapter
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel
import lt.telnolor.tasker.core.ui.commons.scan.ExtraKeys
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.commons.text.afterTextChanges as createAfterTextChangeObservable
import lt.telnolor.tasker.core.ui.commons.text.createTextChangeObservable
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.demo.R

class SignActivity : BaseActivity<SignComponent>(), SignatureView {

    /**
     * Filled by injectSign inside setupActivityComponent; every click handler and lifecycle hook
     * below calls through it.
     */
    @Inject
    lateinit var presenter: TaskSignPresenter

    /**
     * These lazy views resolve on first access, so none may be read before setContentView runs in
     * onCreate.
     */
    val addResponsiblePerson: ImageButton by lazy { findViewById<ImageButton>(R.id.addResponsiblePersonButton) }

    val nameSurnameEditText: InstantAutoComplete by lazy { findViewById<InstantAutoComplete>(R.id.nameSurnameEditText) }
    val nameSurnameInputLayout: TextInputLayout by lazy { findViewById<TextInputLayout>(R.id.nameSurnameInputLayout) }

    val emailEditText: InstantAutoComplete by lazy { findViewById<InstantAutoComplete>(R.id.emailEditText) }
    val emailInputLayout: TextInputLayout by lazy { findViewById<TextInputLayout>(R.id.emailInputLayout) }

    val remarkEditText: EditText by lazy { findViewById<EditText>(R.id.remarkEditText) }

    val agreementTextView: TextView by lazy { findViewById<TextView>(R.id.agreementTextView) }
    val radioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }

    val signButton: Button by lazy { findViewById<Button>(R.id.signButton) }

    val radioButtonAgree: RadioButton by lazy { findViewById<RadioButton>(R.id.radioButtonAgree) }
    val radioButtonDisagree: RadioButton by lazy { findViewById<RadioButton>(R.id.radioButtonDisagree) }

    val completeButton: Button by lazy { findViewById<Button>(R.id.completeButton) }

    /**
     * Holds state restored in onCreate until the next onResume passes it to loadForm and clears
     * it, so only the first resume after recreation restores it.
     */
    private var savedViewModel: SignatureRequest? = null

    /**
     * Streams the remark text after each change; any non-empty value also goes through
     * onRemarkChanged to clearSignature, which writes the remark layout's error.
     */
    override fun observeWorkerName(): Observable<String> {
        return createAfterTextChangeObservable(remarkEditText)
            .doOnNext { onRemarkChanged(it) }
    }

    /**
     * Both subscription and delivery use the main scheduler because the stream reads and writes
     * views; every emission also clears the name field's error.
     */
    override fun observeSignatureTitle(): Observable<String> {
        return createTextChangeObservable(nameSurnameEditText, nameSurnameInputLayout)
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
            .doOnNext { onNameSurnameChanged(it) }
    }

    override fun observeSignerName(): Observable<String> {
        return createTextChangeObservable(emailEditText, emailInputLayout)
            .subscribeOn(schedulerProvider.mainScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    /**
     * skipInitialValue drops the id already checked when subscribing, so only user changes pass;
     * for example, tapping radioButtonDisagree emits NO and shows the stored message.
     */
    override fun observeSettings(): Observable<AgreementType> {
        return radioGroup.checkedChanges().skipInitialValue()
            .map { toAgreementType(it) }
            .doOnNext { showAgreementText(it) }
    }

    /**
     * Nothing is displayed here: both strings are parked as radio button tags, and
     * showAgreementText reads them back when a choice is made.
     */
    override fun showTitleAndMessage(title: String?, message: String?) {
        radioButtonAgree.tag = title
        radioButtonDisagree.tag = message
    }

    /**
     * Both fields share this one adapter, so they offer the same list; an empty list hides both
     * end icons, while any person makes them visible.
     */
    override fun showQualityOptions(responsiblePersons: List<EmailViewModel>) {
        commonsHelper.addItems(responsiblePersons)

        val isVisible = responsiblePersons.isNotEmpty()
        nameSurnameInputLayout.isEndIconVisible = isVisible
        emailInputLayout.isEndIconVisible = isVisible
    }

    /**
     * Writes the wrong-email error to the email layout; the comparison skips the assignment when
     * the same text is already shown, a pattern the error setters below repeat.
     */
    override fun hideError() {
        if (emailInputLayout.error != resources.getString(R.string.err_wrong_email)) {
            emailInputLayout.error = resources.getString(R.string.err_wrong_email)
        }
    }

    override fun showQualityRequired() {
        if (emailInputLayout.error != resources.getString(R.string.err_field_required)) {
            emailInputLayout.error = resources.getString(R.string.err_field_required)
        }
    }

    /**
     * Clears whatever error the email layout currently shows.
     */
    override fun hideProgress() {
        if (emailInputLayout.error != null) {
            emailInputLayout.error = null
        }
    }

    /**
     * The remark hint is marked required only when visible is false, e.g. setRateVisible(false)
     * makes it required.
     */
    override fun setRateVisible(visible: Boolean) {
        setRequiredHint(!visible, findViewById(R.id.remarkInputLayout))
    }

    /**
     * Shows or hides the complete button rather than enabling it.
     */
    override fun setSaveEnabled(enabled: Boolean) {
        if (enabled) completeButton.show() else completeButton.hide()
    }

    /**
     * Puts the agreement-not-selected message into errorMessageView.
     */
    override fun showSaveError() {
        if (findViewById<AppCompatTextView>(R.id.errorMessageView).text != resources.getString(R.string.err_agree_not_selected)) {
            findViewById<AppCompatTextView>(R.id.errorMessageView).text = resources.getString(R.string.err_agree_not_selected)
        }
    }

    override fun clearSignature() {
        if (findViewById<TextInputLayout>(R.id.remarkInputLayout).error != "") {
            findViewById<TextInputLayout>(R.id.remarkInputLayout).error = ""
        }
    }

    /**
     * Marks the name field as required.
     */
    override fun showSignatureSaved() {
        if (nameSurnameInputLayout.error != resources.getString(R.string.err_field_required)) {
            nameSurnameInputLayout.error = resources.getString(R.string.err_field_required)
        }
    }

    /**
     * Resets the text of errorMessageView.
     */
    override fun closeScreen() {
        if (findViewById<AppCompatTextView>(R.id.errorMessageView).text != "") {
            findViewById<AppCompatTextView>(R.id.errorMessageView).text = ""
        }
    }

    /**
     * Marks the remark field as required.
     */
    override fun showProgress() {
        if (findViewById<TextInputLayout>(R.id.remarkInputLayout).error != resources.getString(R.string.err_field_required)) {
            findViewById<TextInputLayout>(R.id.remarkInputLayout).error = resources.getString(R.string.err_field_required)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! holds because setSupportActionBar has just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Sign opens the signature pad; Complete, shown only for a type that needs no client
        // signature, completes the task without one.
        completeButton.setOnClickListener { onSignClick(it) }
        // signButton goes to onCompleteClick, which calls loadTaskForSign, while completeButton
        // goes to onSignClick, which calls presenter.onSignClick.
        signButton.setOnClickListener { onCompleteClick(it) }
        addResponsiblePerson.setOnClickListener { onAddResponsiblePersonClick(it) }

        // Item clicks report a position in the shared adapter, which onPersonSelected turns into a
        // person.
        nameSurnameEditText.setAdapter(commonsHelper)
        nameSurnameEditText.setOnItemClickListener { _, _, position, _ -> onNameSurnameItemClick(position) }

        emailEditText.setAdapter(commonsHelper)
        emailEditText.setOnItemClickListener { _, _, position, _ -> onEmailItemClick(position) }

        setupDropDownIcon(nameSurnameInputLayout, nameSurnameEditText)
        nameSurnameEditText.setOnClickListener { onNameSurnameClick(it) }

        setupDropDownIcon(emailInputLayout, emailEditText)
        emailEditText.setOnClickListener { onEmailClick(it) }

        // A bundle exists only when the activity is recreated; it holds the parcel written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            savedViewModel = savedInstanceState.getParcelable("KEY_SAVED_STATE")
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is reattached on every resume, so presenter callbacks reach only a resumed
        // screen.
        presenter.setView(this)
        val guid = Navigator.instance.getTaskGuid(intent)
        // Without a task guid the screen shows a loading error and finishes instead of loading.
        if (guid == null) {
            closeActivity()
        } else {
            presenter.loadForm(savedViewModel, guid)
        }
        // Cleared so that a later resume, such as after a pause, calls loadForm with null rather
        // than stale state.
        savedViewModel = null
    }

    override fun onPause() {
        // Detached before super.onPause so the presenter stops addressing this view while it is
        // paused.
        presenter.setView(null)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's current form under the key that onCreate reads back.
        outState.putParcelable("KEY_SAVED_STATE", presenter.formState)
    }

    override fun setLoading(loading: Boolean) {

    }

    override fun showError(error: Throwable) {

    }

    /**
     * Shows the missing-signature message as a snackbar.
     */
    override fun dismissDialog() {
        showSnackBar(R.string.err_missing_signature)
    }

    override fun getSnackBarView2(): View {
        // Snackbars from this screen are anchored to the container coordinator layout.
        return findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.container)
    }

    override fun setupActivityComponent(appComponent: AppComponent): SignComponent {
        // Builds the sign subcomponent around a module holding this activity, then injects the
        // presenter before returning it.
        val view = appComponent.buildSignSubcomponent(SignModule(this))
        view.injectSign(this)
        return view
    }

    override fun onInjectionReady() {

    }

    override fun observeSignatureResults(): Observable<SignatureResult> {
        return networkStateObservable
    }

    @SuppressLint("CheckResult")
    override fun setSignatureType(signatureQualityType: SignatureQualityType) {
        // Opens the signature screen through Navigator with the requested quality type.
        Navigator.instance.openSignature(this, signatureQualityType)
    }

    override fun navigateNext() {
        Navigator.instance.openNextScreen(this)
    }

    /**
     * Copies the client name and email of the given state into the two fields.
     */
    override fun renderState(signViewModel: SignatureRequest) {
        nameSurnameEditText.setText(signViewModel.clientName)
        emailEditText.setText(signViewModel.clientEmail)
    }

    private fun onSignClick(it: View?) {
        presenter.onSignClick(clientGuid)
    }

    /**
     * Reads the same intent guid as onResume; the !! throws if it is missing, which onResume
     * prevents by finishing the screen first.
     */
    val clientGuid: String by lazy { Navigator.instance.getTaskGuid(intent)!! }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for this request code are handled; null data or a missing RESP_GUID extra
        // leaves the form unchanged.
        if (requestCode == ExtraKeys.requestCodeThreeHundred) {
            val guidContact = data?.getStringExtra("RESP_GUID")
            if (guidContact != null) {
                presenter.loadResponsiblePersonEmail(guidContact)
            }
        }
    }

    private fun onAddResponsiblePersonClick(it: View?) {
        presenter.openResponsiblePersonScreen(clientGuid)
    }

    /**
     * Opens the responsible-person details screen, passing the client guid in a bundle under
     * CLIENT_GUID.
     */
    override fun showMessage(clientGuid: String) {
        val args = Bundle().also {
            it.putString("CLIENT_GUID", clientGuid)
        }
        Navigator.instance.openResponsiblePersonsDetails(this, args)
    }

    private fun onNameSurnameItemClick(position: Int) {
        onPersonSelected(commonsHelper.getItem(position))
    }

    private fun onEmailItemClick(position: Int) {
        onPersonSelected(commonsHelper.getItem(position))
    }

    private fun onNameSurnameClick(it: View?) {
        nameSurnameEditText.showDropDown()
    }

    private fun onEmailClick(it: View?) {
        emailEditText.showDropDown()
    }

    private fun onCompleteClick(it: View?) {
        presenter.loadTaskForSign(clientGuid)
    }

    /**
     * Any other id maps to UNSELECTED, for example the -1 that RadioGroup reports when no button
     * is checked.
     */
    private fun toAgreementType(id: Int): AgreementType {
        return when (id) {
            R.id.radioButtonAgree -> AgreementType.YES
            R.id.radioButtonDisagree -> AgreementType.NO
            else -> AgreementType.UNSELECTED
        }
    }

    /**
     * UNSELECTED leaves the current agreement text in place.
     */
    private fun showAgreementText(type: AgreementType) {
        when (type) {
            AgreementType.YES -> agreementTextView.text = radioButtonAgree.tag as String?
            AgreementType.NO -> agreementTextView.text = radioButtonDisagree.tag as String?
            else -> {}
        }
    }

    private fun closeActivity() {
        // The snackbar is shown before finish, so the loading error appears as the screen closes.
        showSnackBar(R.string.err_loading_task)
        finish()
    }

    /**
     * Created on first use, which is in onCreate when the adapter is set on both fields.
     */
    private val commonsHelper by lazy { EmailAdapter(this) }

    private fun onPersonSelected(person: EmailViewModel?) {
        // A null item from the adapter is ignored, so the presenter only receives real persons.
        if (person == null) return
        presenter.applyEmailSelection(person)
    }

    // The end icon opens the suggestions when the field is empty, otherwise it clears the field
    private fun setupDropDownIcon(textLayout: TextInputLayout, textView: InstantAutoComplete) {
        // For example, if the field is empty the dropdown opens; if it holds "abc", the field is
        // cleared instead.
        textLayout.setEndIconOnClickListener { view ->
            val text = textLayout.editText?.editableText.toString()
            if (text.isEmpty()) {
                textView.showDropDown()
            } else {
                textLayout.editText?.setText(null)
            }
        }
    }

    private fun onRemarkChanged(text: String?) {
        // Null or empty remarks leave the remark error as it is.
        if (!text.isNullOrEmpty())
            clearSignature()
    }

    private fun onNameSurnameChanged(text: String?) {
        // The text itself is unused; every name change clears the required error set by
        // showSignatureSaved.
        removeClientNameSurnameFieldError()
    }

    fun removeClientNameSurnameFieldError() {
        nameSurnameInputLayout.error = null
    }
}
