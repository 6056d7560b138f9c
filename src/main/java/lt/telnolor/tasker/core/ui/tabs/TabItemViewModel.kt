/*
 * Holds one tab's key, display title, required flag, page layout and mutable filled state.
 */
package lt.telnolor.tasker.core.ui.tabs

import androidx.annotation.LayoutRes
import lt.telnolor.tasker.core.SectionKey

data class TabItemViewModel(
    val tabType: SectionKey,
    val title: String,
    val isRequired: Boolean,
    @LayoutRes val layoutRes: Int,
    var isFilled: Boolean
)
