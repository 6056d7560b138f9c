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

    // Digit keys 0..9 are appended to the PIN and shown as the field's text
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d("PinEditText", keyCode.toString())
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            // The digit is appended as decimal text, so "12" followed by digit 3 becomes "123".
            pin += keyCode - KeyEvent.KEYCODE_0
            // Replaces the whole field content with the accumulated PIN.
            setText(pin)
        }
        return super.onKeyUp(keyCode, event)
    }

    fun reset() {}
}
