/*
 * Auto-complete text field whose enoughToFilter always returns true, so suggestions may be
 * filtered with any amount of typed text, even none, instead of waiting for the usual threshold.
 */
package lt.telnolor.tasker.core.ui.commons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class InstantAutoComplete : AppCompatAutoCompleteTextView  {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun enoughToFilter(): Boolean {
        return true
    }
}
