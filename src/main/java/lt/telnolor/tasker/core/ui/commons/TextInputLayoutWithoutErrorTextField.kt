package lt.telnolor.tasker.core.ui.commons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * Text input layout that does not add extra space on error:
 * the error area always stays enabled.
 */
class TextInputLayoutWithoutErrorTextField : TextInputLayout {

    constructor(context: Context) : super(context)

    fun clearErrorSpace() {
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        // The argument is ignored and the error area always stays on, so setting or clearing an
        // error never changes the layout height.
        super.setErrorEnabled(true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
