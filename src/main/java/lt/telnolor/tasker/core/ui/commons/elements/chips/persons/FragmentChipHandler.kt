/*
 * Opens the responsible-persons multi-selection from a fragment, passing the current chip guids
 * and the provider's filter, which may be null.
 */
package lt.telnolor.tasker.core.ui.commons.elements.chips.persons

import androidx.fragment.app.Fragment
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipHandler
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipSelectionProvider
import lt.telnolor.tasker.core.ui.commons.scan.Navigator

class FragmentChipHandler constructor(
    private val fragment: Fragment,
    private val provider: ChipSelectionProvider
) : ChipHandler<FragmentChipItem>() {

    override fun pickItems(selectedItems: ArrayList<String>) {
        // The filter is fetched on each pick, so it reflects the provider's current state.
        Navigator.openResponsiblePersonsMultiFromFragment(fragment, selectedItems, provider.getSelection())
    }
}
