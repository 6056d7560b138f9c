/*
 * Shows a selected task type as a single title line inside a labelled container whose hint is the
 * task type label. setData stores the model and binds its title. The evernote StateSaver saves the
 * @State viewModel, and onRestoreInstanceState binds it again so the text matches the restored
 * value.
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
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.core.ui.commons.ViewStyler
import lt.telnolor.tasker.demo.R

class TaskTypeLabelledView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLabelledView(
        context, attrs, defStyleAttr) {

    init {
        setLabelHint(context.getString(R.string.lbl_task_type))
        bindViews(null)
    }

    @State
    var viewModel: TaskTypeViewModel? = null

    private fun bindViews(vm: TaskTypeViewModel?) {
        // Whether a model is present is passed on here; with no model the title becomes an empty
        // string.
        toggleLabelHint(vm != null)
        val view = ViewStyler
        view.bindText(findViewById<AppCompatTextView>(ViewIds.taskTypeTitle), vm?.title ?: "")
    }

    override fun initContainer(container: ViewGroup) {
        View.inflate(context, R.layout.selection_task_type, container)
    }

    override fun onReset() {
    }

    /**
     * Valid only once a non-null task type is set; onReset keeps the current one.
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

    fun setData(data: TaskTypeViewModel?) {
        viewModel = data
        bindViews(data)
    }
}
