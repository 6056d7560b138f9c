/*
 * Shows a selected piece of equipment as title, serial number and model text inside a labelled
 * container. The label hint comes from the android:hint attribute of the inflating XML. setData
 * stores the model and rebinds the texts, and the evernote StateSaver keeps viewModel across save
 * and restore, with onRestoreInstanceState binding it again.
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
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.demo.R

class EquipmentLabelledView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLabelledView(
        context, attrs, defStyleAttr) {

    init {
        // attrs is force-unwrapped, so this view has to be created from XML with an attribute set;
        // the raw attribute string is read rather than a resolved value.
        val att = attrs!!.getAttributeValue("http://schemas.android.com/apk/res/android", "hint")
        // the raw hint attribute holds a resource reference of the form "@<id>"
        val res = att.replace("@", "")
        // A reference such as "@123" gives 123, and a value that is not a number falls back to 0.
        val resId = res.toIntOrNull() ?: 0
        setLabelHint(this.context.getString(resId))
        bindViews(null)
    }

    @State
    var viewModel: Equipment? = null

    private fun bindViews(vm: Equipment?) {
        toggleLabelHint(vm != null)
        val view = ViewStyler
        view.bindText(findViewById<AppCompatTextView>(ViewIds.titleTextView), vm?.title ?: "")
        view.bindText(findViewById<AppCompatTextView>(ViewIds.serialNumberTextView), vm?.serialNumber ?: "")
        view.bindText(findViewById<AppCompatTextView>(ViewIds.modelTitleTextView), vm?.model ?: "")
    }

    override fun initContainer(container: ViewGroup) {
        View.inflate(context, R.layout.selection_equipment, container)
    }

    override fun onReset() {
    }

    override fun isValid(): Boolean {
        return viewModel != null
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // StateSaver fills the @State viewModel from the saved bundle and hands back the inner
        // state for the base class.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        bindViews(viewModel)
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    /**
     * Passing null clears the selection and sets all three texts to empty strings.
     */
    fun setData(data: Equipment?) {
        viewModel = data
        bindViews(data)
    }
}
