/*
 * Material text input that paints a suffix string right after the typed text on every draw pass.
 * onDraw measures the text with its own TextPaint, whose size and alignment are copied from the
 * view in onFinishInflate and whose color follows the current text color, then draws the suffix at
 * the text baseline after a gap of suffixGap.
 */
package lt.telnolor.tasker.core.ui.commons

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.max

@Suppress("UNUSED_PARAMETER")
class SuffixedTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var paint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var suffixGap = 20f

    /**
     * Any call to change long-click ability is ignored.
     */
    override fun setLongClickable(longClickable: Boolean) {
        //do nothing
    }

    private var suffix: String = ""

    fun setSuffix(suffix: String) {
        this.suffix = suffix
    }

    fun clearText() {
        text?.clear()
    }

    fun clearEditText() {
        this.text?.clear()
    }

    var textPaint: TextPaint
        set(paint) {
            this.paint = paint
        }
        get() = this.paint

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mtext = text ?: return

        // No suffix is drawn for null or empty text.
        if (mtext.isEmpty()) {
            return
        }

        if (paint.color != currentTextColor) {
            paint.color = currentTextColor
        }

        // Example: text measuring 100.7 px with paddingLeft 16 gives xStart 116 (the width is
        // truncated) and xEnd 136.
        val xStart = paint.measureText(mtext.toString()).toInt() + paddingLeft
        val xEnd = max((xStart + suffixGap.toInt()).toFloat(), suffixGap)
        val yStart = baseline
        canvas.drawText(suffix, xEnd, yStart.toFloat(), paint)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        paint.textSize = textSize
        paint.textAlign = Paint.Align.LEFT
    }
}
