/*
 * Walks an Android Menu tree and wraps each item's title in a StyledTypefaceSpan so it draws in a
 * given Typeface. Items that own a submenu take subMenuFont, leaf items take font, and each
 * submenu is walked in turn. Menu.applyFonts is the entry point, and applyFontToItem leaves an
 * item untouched when the font or title is null.
 */
package lt.telnolor.tasker.core.ui.commons.menu

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import lt.telnolor.tasker.core.ui.commons.spans.StyledTypefaceSpan

private fun applyFontsRecursively(menu: Menu, font: Typeface?, subMenuFont: Typeface?) {
    val count = menu.size()

    if (count <= 0) {
        return // exit
    }

    var i = 0
    while (i < count) {

        val menuItem = menu.getItem(i)
        val subMenu = menuItem.subMenu

        if (subMenu != null) {
            applyFontToItem(menuItem, subMenuFont)
            applyFontsRecursively(subMenu, font, subMenuFont)
        } else {
            applyFontToItem(menuItem, font)
        }

        i++
    }  // while
} // applyFontsRecursively

fun applyFontToItem(mi: MenuItem, font: Typeface?) {
    font ?: return

    val title = mi.title ?: return

    val mNewTitle = SpannableString(title)

    // The span covers the whole title, and INCLUSIVE_INCLUSIVE also styles text inserted later at
    // either edge.
    mNewTitle.setSpan(StyledTypefaceSpan("", font), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

    mi.title = mNewTitle
}

fun Menu.applyFonts(font: Typeface?, subMenuFont: Typeface?) {
    applyFontsRecursively(this, font, subMenuFont)
}
