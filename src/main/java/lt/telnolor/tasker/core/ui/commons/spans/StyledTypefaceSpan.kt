/*
 * A TypefaceSpan that applies a given Typeface object when text is both measured and drawn. It
 * fakes any bold or italic that the paint already had but the new typeface lacks.
 */
package lt.telnolor.tasker.core.ui.commons.spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

@Suppress("ReplaceNegatedIsEmptyWithIsNotEmpty")
class StyledTypefaceSpan(family: String, private val typeface: Typeface)
	: TypefaceSpan(family)
{
	override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, this.typeface)
	override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, this.typeface)

	private fun applyTypeface(paint: Paint, typeface: Typeface)
	{
		val oldStyle = paint.typeface?.style ?: 0
		// With an old BOLD_ITALIC (3) paint and a BOLD (1) typeface, 3 and ~1 gives 2, so only
		// italic is faked.
		val fakeStyle: Int = oldStyle and typeface.style.inv()

		if (fakeStyle and Typeface.BOLD != 0)
		{
			paint.isFakeBoldText = true
		}

		if (fakeStyle and Typeface.ITALIC != 0)
		{
			paint.textSkewX = -0.25f
		}

		paint.typeface = (typeface)
	}
}
