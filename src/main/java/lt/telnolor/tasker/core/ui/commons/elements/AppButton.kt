package lt.telnolor.tasker.core.ui.commons.elements

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton

/**
 * MaterialButton with accessors that read and set the background tint and the icon tint
 * as single colors, and read the current text color.
 * */
class AppButton : MaterialButton {
    private val TAG: String by lazy { AppButton::class.java.simpleName }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Wraps the color in a single-color ColorStateList, so the button shows it in every state.
     */
    fun setBackgroundTintColor(@ColorInt backgroundTintColor: Int) {
        val colorStateList: ColorStateList = ColorStateList.valueOf(backgroundTintColor)
        ViewCompat.setBackgroundTintList(this, colorStateList)
    }

    fun getBackgroundTintColor(): Int {
        // Requires a background tint list to be set first, for example through
        // setBackgroundTintColor; otherwise the !! throws. For a single-color list the default
        // color is that color.
        return ViewCompat.getBackgroundTintList(this)!!.defaultColor
    }

    /**
     * Sets the icon tint color as a single resolved color.
     *
     * @param iconTint The resolved icon tint color.
     */
    fun setIconTint(@ColorInt iconTint: Int) {
        // Overload that takes a resolved color instead of a ColorStateList; the list it builds
        // holds this one color for every state.
        val colorStateList: ColorStateList = ColorStateList.valueOf(iconTint)
        setIconTint(colorStateList)
    }

    fun getIconTintColor(): Int {
        // Requires an icon tint to be set first, otherwise the !! throws.
        return iconTint!!.defaultColor
    }

    /**
     * Returns the current text color of the button.
     */
    fun getTextColor(): Int {
        return currentTextColor
    }
}
