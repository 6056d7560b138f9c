package lt.telnolor.tasker.core.ui.info.details.injectors

import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipSelectionProvider
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Limits the responsible person chips to the client selected in the form.
 */
class ChipSelectionSource(private val fragment: ObjectDetailsFragment) :
  ChipSelectionProvider {

  /**
   * Returns null while no client is picked, so the chip query is not limited to any client.
   */
  override fun getSelection(): WhereClause? {
    return fragment.clientView.getData()?.let {
        WhereClause.equalTo("responsiblePerson.clientGuid", it.guid)
      }
  }
}
