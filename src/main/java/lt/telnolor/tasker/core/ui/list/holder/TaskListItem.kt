/*
 * Each task list row supplies a layout resource to inflate and a date-time.
 */
package lt.telnolor.tasker.core.ui.list.holder

import androidx.annotation.LayoutRes
import org.threeten.bp.OffsetDateTime
interface TaskListItem {
    @get:LayoutRes
    val layoutResId: Int

    val itemDateTime: OffsetDateTime
}
