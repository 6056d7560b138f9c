/*
 * Labelled form field that shows a selected client: title, city, address, company codes, and phone
 * and email rows that can be tapped. setData stores the client and rebinds every child view. The
 * stored client is kept across state save and restore and is rebound afterwards. The field counts
 * as valid once a client is set, and the label hint toggles with whether one exists.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.common.base.Strings
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.ui.base.CoreBaseActivity
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class ClientLabelledView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseLabelledView(context, attrs, defStyleAttr) {

    /**
     * Saved and restored by StateSaver through the two state overrides below.
     */
    @State
    var viewModel: ClientViewModel? = null

    init {
        setLabelHint(context.getString(R.string.lbl_client))
        // Binds an empty state at start, so the phone and email rows are hidden and the texts are
        // empty until setData.
        setViewModelInternal(null)
    }

    override fun initContainer(container: ViewGroup) {
        inflate(getContext(), R.layout.selection_client, container)
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        // Restoring only sets the field, so the child views are rebound here.
        setViewModelInternal(viewModel)
    }

    override fun isValid(): Boolean {
        return viewModel != null
    }

    private fun dialPhone() {

        // The view's context must be a CoreBaseActivity, otherwise this cast fails when the phone
        // is tapped.
        AppUtils.callPhone(context as CoreBaseActivity<*>, viewModel?.phone);
    }

    private fun sendEmail() {

        AppUtils.sendEmail(context as CoreBaseActivity<*>, viewModel?.email);
    }

    private fun setViewModelInternal(viewModel: ClientViewModel?) {
        toggleLabelHint(viewModel != null)
        // A null or empty phone hides both the phone icon and the number; for example, phone ""
        // gives GONE for both. Email works the same way.
        val phoneExist = !Strings.isNullOrEmpty(viewModel?.phone)
        val emailExist = !Strings.isNullOrEmpty(viewModel?.email)
        with(findViewById<AppCompatImageView>(R.id.phoneImageButton)) {
            visibility = if (phoneExist) VISIBLE else GONE
        }
        with(findViewById<AppCompatTextView>(R.id.clientPhone)) {
            visibility = if (phoneExist) VISIBLE else GONE
            text = viewModel?.phone
            setOnClickListener { dialPhone() }
        }
        with(findViewById<AppCompatImageView>(R.id.phoneImageButton)) {
            setOnClickListener { dialPhone() }
        }
        with(findViewById<AppCompatImageView>(R.id.emailImageButton)) {
            visibility = if (emailExist) VISIBLE else GONE
            setOnClickListener { sendEmail() }
        }
        with(findViewById<AppCompatTextView>(R.id.clientEmail)) {
            visibility = if (emailExist) VISIBLE else GONE
            text = viewModel?.email
            setOnClickListener { sendEmail() }
        }

        val styler = ViewStyler
        // Missing fields are bound as empty strings rather than null.
        styler.bindText(findViewById<AppCompatTextView>(R.id.clientCity), viewModel?.city ?: "")
        styler.bindText(findViewById<AppCompatTextView>(R.id.title), viewModel?.title ?: "")
        styler.bindText(findViewById<AppCompatTextView>(R.id.clientAddress), viewModel?.address ?: "")
        styler.bindText(findViewById<AppCompatTextView>(R.id.clientCode), viewModel?.companyCode ?: "")
        styler.bindText(findViewById<AppCompatTextView>(R.id.clientPVMCode), viewModel?.companyVatCode ?: "")
    }

    override fun onReset() {}

    fun setData(viewModel: ClientViewModel?) {
        // Kept in the field so the client survives state saving.
        this.viewModel = viewModel
        setViewModelInternal(viewModel)
    }
}
