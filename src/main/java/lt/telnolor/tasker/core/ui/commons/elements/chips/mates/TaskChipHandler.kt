/*
 * Connects task-editing chips to a user multi-selection screen and to the edit presenter.
 * pickItems opens the picker with the current chip guids and a filter that excludes the signed-in
 * user's guid. Removing a chip first drops the mate from the presenter and then lets the base
 * handler finish.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips.mates

import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipHandler
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.task.TaskCreateActivity
import lt.telnolor.tasker.core.ui.task.TaskEditPresenter
import lt.telnolor.tasker.core.utils.WhereClause

class TaskChipHandler constructor(
    private val activity: TaskCreateActivity,
    private val accountant: AuthProvider,
    private val presenter: TaskEditPresenter
) : ChipHandler<TaskChipItem>() {

    override fun pickItems(selectedItems: ArrayList<String>) {
        val line = try {
            WhereClause.notEqualTo("guid", accountant.getUserIdOrThrow())
        } catch (e: NoUserLoggedInException) {
            // With no signed-in user the picker is not opened at all.
            return;
        }
        Navigator.openUserMultiSelection(activity, selectedItems, line)
    }

    override fun onChipRemove(chipItem: TaskChipItem): Boolean {
        presenter.removeMate(chipItem)
        return super.onChipRemove(chipItem)
    }
}
