package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import android.util.Log

class PinEditText : AppCompatEditText {

    var pin: String = ""

    @JvmOverloads
    constructor(context: Context, att: AttributeSet? = null, dev: Int = 0) : super(context, att, dev) {
        setOnKeyListener { view, i, event -> handleKeyEvent(view, i, event) }
        pin = ""
    }

    private fun handleKeyEvent(view: View?, i: Int, event: KeyEvent?): Boolean {
        Log.d("PinEditText", i.toString())
        // Returning false leaves the key unconsumed, so the event still reaches the view's normal
        // key handling.
        return false
    }

    // Key codes 0..9 are appended to the PIN and shown as the field's text
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d("PinEditText", keyCode.toString())
        if (keyCode in 0..9) {
            // The key code is appended as decimal text, so "12" followed by code 3 becomes "123".
            pin += keyCode
            // Replaces the whole field content with the accumulated PIN.
            setText(pin)
        }
        return super.onKeyUp(keyCode, event)
    }

    fun reset() {}
}
