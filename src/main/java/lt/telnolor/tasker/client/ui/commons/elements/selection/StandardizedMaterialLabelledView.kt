/*
 * A labelled selection field that shows a chosen material's title and serial number and turns taps
 * on either text into a click on the whole view. setData stores the model, redraws both texts and
 * wires the listeners, while the init block starts in the empty state with the material label
 * hint. The generated StateSaver class keeps viewModel across instance-state saves, and
 * onRestoreInstanceState redraws it once restored. isValid only checks that some material is set.
 */
package lt.telnolor.tasker.client.ui.commons.elements.selection

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver

import kotlin.jvm.JvmOverloads

import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.ui.commons.elements.selection.BaseLabelledView
import lt.telnolor.tasker.demo.R

class StandardizedMaterialLabelledView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLabelledView(context, attrs, defStyleAttr) {
    @State var viewModel: StandardizedMaterial? = null

    /**
     * Looked up on first use and then cached, so the inflated layout must already hold this id.
     */
    val titleTextView by lazy { findViewById<TextView>(R.id.titleTextView) }
    val serialNumberTextView by lazy { findViewById<TextView>(R.id.serialNumberTextView) }

    private fun onTitleClicked(view: View) {
        callOnClick()
    }
    private fun onSerialNumberClicked(view: View) {
        callOnClick()
    }

    /**
     * Passes true to the label hint toggle when a material is present and false when it is empty.
     * A null model or null serial number binds as empty text.
     */
    private fun showViewModel(vm: StandardizedMaterial?) {
        super.toggleLabelHint(vm != null)
        ViewStyler.bindText(titleTextView, vm?.title.orEmpty())
        ViewStyler.bindText(serialNumberTextView, vm?.serialNumber.orEmpty())
    }

    override fun initContainer(container: ViewGroup) {
        LinearLayout.inflate(context, R.layout.selection_standardized_material, container)
    }

    override fun onReset() {
    }

    override fun isValid(): Boolean {
        return viewModel != null
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // StateSaver must unwrap its bundle first, because the superclass expects only the parent
        // state it saved.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        // Restoring only sets the field, so the texts are redrawn here by hand.
        showViewModel(viewModel)
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    /**
     * Runs with a null model, so the field starts blank under the material hint.
     */
    init {
        setLabelHint(context.getString(R.string.lbl_material))
        showViewModel(null)
    }

    /**
     * The listeners are attached only here, so taps before the first setData do nothing. Calling
     * again replaces them rather than adding more.
     */
    fun setData(viewModel: StandardizedMaterial?) {
        this.viewModel = viewModel
        showViewModel(viewModel)
        titleTextView.setOnClickListener(::onTitleClicked)
        serialNumberTextView.setOnClickListener(::onSerialNumberClicked)
    }
}
