/*
 * A LinearLayoutCompat that fills itself from the search_view layout when created and can serve as
 * a collapsible action view. Its collapse, expand and reset hooks do nothing, and callers can ask
 * it for an optional EditText reference.
 */
package lt.telnolor.tasker.core.ui.commons.search

import android.content.Context
import android.util.AttributeSet
import android.view.CollapsibleActionView
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import lt.telnolor.tasker.demo.R

@Suppress("JoinDeclarationAndAssignment", "RemoveRedundantQualifierName", "DEPRECATION")
class SearchView2 @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
)
: LinearLayoutCompat(context, attrs, defStyleAttr),
	CollapsibleActionView
{
	init {
		// Passing this as the root attaches the inflated views as direct children before any other
		// setup.
		inflate(context, R.layout.search_view, this)
	}

	private var srcTextView: EditText? = null

	fun getMSearchSrcTextView(): EditText? = srcTextView

	fun resetState() {
		// Nothing to reset
	}

	override fun onActionViewCollapsed() {
		// No-op
	}

	override fun onActionViewExpanded() {
		// No-op
	}
}
