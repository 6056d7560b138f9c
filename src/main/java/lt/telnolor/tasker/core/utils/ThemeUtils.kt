package lt.telnolor.tasker.core.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

/**
 * The text appearance style that the current theme sets for the given attribute, or 0 when the
 * theme does not set it.
 */
@StyleRes
fun Context.getTextAppearance(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // The true flag follows references, so an attribute that points at a style yields that style's
    // own resource id.
    return if (theme.resolveAttribute(attr, typedValue, true)) typedValue.resourceId else 0
}
