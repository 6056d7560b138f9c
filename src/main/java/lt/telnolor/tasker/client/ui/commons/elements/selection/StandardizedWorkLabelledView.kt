/*
 * A labelled selection field that shows a chosen work item's title and turns a tap on it into a
 * click on the whole view. setData stores the model, redraws the title and wires the listener; the
 * init block starts empty under the work label hint. The generated StateSaver class keeps
 * viewModel across instance-state saves, and onRestoreInstanceState redraws it once restored.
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

class StandardizedWorkLabelledView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLabelledView(context, attrs, defStyleAttr) {
    @State var viewModel: StandardizedWork? = null

    /**
     * Looked up on first use and then cached, so the inflated layout must already hold this id.
     */
    val titleTextView by lazy { findViewById<TextView>(R.id.titleTextView) }

    private fun onTitleClicked(view: View) {
        callOnClick()
    }

    /**
     * Passes true to the label hint toggle only when a work item is set. A null model binds an
     * empty title.
     */
    private fun showViewModel(vm: StandardizedWork?) {
        super.toggleLabelHint(vm != null)
        ViewStyler.bindText(titleTextView, vm?.title.orEmpty())
    }

    override fun initContainer(container: ViewGroup) {
        LinearLayout.inflate(context, R.layout.selection_standardized_work, container)
    }

    override fun onReset() {
    }

    override fun isValid(): Boolean {
        return viewModel != null
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // StateSaver unwraps its bundle before the superclass sees the parent state.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        // Restoring only sets the field, so the title is redrawn here.
        showViewModel(viewModel)
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    init {
        setLabelHint(context.getString(R.string.lbl_work))
        showViewModel(null)
    }

    /**
     * The listener is attached only here, so a tap before the first call does nothing.
     */
    fun setData(viewModel: StandardizedWork?) {
        this.viewModel = viewModel
        showViewModel(viewModel)
        titleTextView.setOnClickListener(::onTitleClicked)
    }
}
