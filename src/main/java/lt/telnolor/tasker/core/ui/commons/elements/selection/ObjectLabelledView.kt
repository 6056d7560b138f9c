/*
 * Shows a selected object as title, city, address, serial number and note inside a labelled
 * container whose hint is the fixed object label. setData keeps the model in viewModel and writes
 * its fields into the views from the selection_object layout. The evernote StateSaver saves
 * viewModel, and onRestoreInstanceState binds it again.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import lt.telnolor.tasker.demo.R.id as ViewIds
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import kotlin.jvm.JvmOverloads
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.demo.R

class ObjectLabelledView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLabelledView(context, attrs, defStyleAttr) {

    init {
        setLabelHint(context.getString(R.string.lbl_object))
        bindViews(null)
    }

    @State
    var viewModel: ObjectViewModel? = null

    private fun bindViews(vm: ObjectViewModel?) {
        toggleLabelHint(vm != null)
        val view = ViewStyler
        view.bindText(findViewById<AppCompatTextView>(ViewIds.objectTitle), vm?.title ?: "")
        view.bindText(findViewById<AppCompatTextView>(ViewIds.objectCity), vm?.city ?: "")
        view.bindText(findViewById<AppCompatTextView>(ViewIds.objectAddress), vm?.address ?: "")
        view.bindText(findViewById<AppCompatTextView>(ViewIds.objectSerialNumber), vm?.serialNumber ?: "")
        // Only the note goes through AppUtils.fromHtml; the other fields are set as plain strings,
        // and a null model yields empty text everywhere.
        view.bindText(findViewById<AppCompatTextView>(ViewIds.objectRemark), AppUtils.fromHtml(vm?.note ?: ""))
    }

    override fun initContainer(container: ViewGroup) {
        View.inflate(context, R.layout.selection_object, container)
    }

    override fun onReset() {
    }

    /**
     * Valid only after a non-null model has been set; onReset leaves viewModel untouched.
     */
    override fun isValid(): Boolean {
        return viewModel != null
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        bindViews(viewModel)
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    /**
     * Passing null clears the selection and all five texts.
     */
    fun setData(data: ObjectViewModel?) {
        viewModel = data
        bindViews(data)
    }
}
