/*
 * Flattens evaluation form rows into a list with headers: every row gets the active flag, then
 * rows split into pending and finished groups, each sorted by form title under its own header,
 * with pending first.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import lt.telnolor.tasker.core.geo.StringProvider
import lt.telnolor.tasker.core.ui.list.holder.TaskItemHeaderViewModel as HeaderItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R

fun buildListItems(items: List<EvaluationsFormsViewModel>, translationResolver: StringProvider, active: Boolean): List<TaskListItem> {
    items.forEach { it.isActive = active }
    val list = mutableListOf<TaskListItem>()
    // A row is pending when its answer count differs from its evaluation count, such as 2 of 3; a
    // group with no rows gets no header.
    items.groupBy { it.evaluationsAnswersCount != it.evaluationsCount }.let { grouped ->
        if (grouped.containsKey(true)) {
            list.add(HeaderItem(translationResolver.getString(R.string.lbl_pending_surveys), false))
            grouped[true]?.let { pending -> list.addAll(pending.sortedBy { it.evaluationsFormTitle }) }
        }
        if (grouped.containsKey(false)) {
            list.add(HeaderItem(translationResolver.getString(R.string.lbl_finished_surveys), false))
            grouped[false]?.let { finished -> list.addAll(finished.sortedBy { it.evaluationsFormTitle }) }
        }
    }
    return list
}
