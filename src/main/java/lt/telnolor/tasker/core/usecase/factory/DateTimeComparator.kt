/*
 * Supplies the sort order used when messages and task notifications are merged into one list.
 */
package lt.telnolor.tasker.core.usecase.factory

import java.util.Comparator
import lt.telnolor.tasker.core.ui.notifications.NotificationViewModel

// Orders notifications newest first.
internal class DateTimeComparator : Comparator<NotificationViewModel> {
    override fun compare(o1: NotificationViewModel, o2: NotificationViewModel): Int {
        // The arguments are swapped, so a later createdDate sorts earlier.
        return o2.createdDate.compareTo(o1.createdDate)
    }
}
