/*
 * Work-form counterpart of the task chip handler. It opens a task-mate multi-selection from a
 * fragment, excluding the given logged-in user guid on mateGuid and combining that with the
 * provider's extra selection. Chip removal is reported to the work presenter before the base
 * handler runs.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips.mates

import lt.telnolor.sync_abs.NoUserLoggedInException
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipHandler
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipSelectionProvider
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.work.contract.WorkEditPresenter
import lt.telnolor.tasker.core.ui.work.contract.WorkInputFragment
import lt.telnolor.tasker.core.utils.WhereClause

class WorkChipHandler constructor(
    private val fragment: WorkInputFragment,
    private val loggedInUserGuid: String,
    private val presenter: WorkEditPresenter,
    private val provider: ChipSelectionProvider

) : ChipHandler<TaskChipItem>() {

    override fun pickItems(selectedItems: ArrayList<String>) {
        val line = try {
            // The provider may return null, and that value is passed straight into
            // WhereClause.and.
            WhereClause.and(WhereClause.notEqualTo("mateGuid", loggedInUserGuid), provider.getSelection())
        } catch (e: NoUserLoggedInException) {
            return;
        }
        Navigator.openTaskMateMultiSelection(fragment, selectedItems, line)
    }

    override fun onChipRemove(chipItem: TaskChipItem): Boolean {
        presenter.removeMate(chipItem)
        return super.onChipRemove(chipItem)
    }
}
