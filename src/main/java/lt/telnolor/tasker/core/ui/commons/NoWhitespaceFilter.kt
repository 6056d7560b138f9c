package lt.telnolor.tasker.core.ui.commons

import android.text.InputFilter
import android.text.Spanned

class NoWhitespaceFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Reject input that contains a line break or a space
        if (Regex("(\n|  *)").containsMatchIn(source)) {
            // An empty result throws away the whole inserted chunk, not only the spaces or line
            // breaks.
            return ""
        }
        // Null keeps the source exactly as typed.
        return null
    }
}
