/*
 * Dagger module built around one WorkInputFragment; its single provider method passes that
 * fragment, together with the injected String, presenter and chip selection provider, into a new
 * WorkChipHandler.
 */
package app.di.chipdata

import dagger.Module
import dagger.Provides
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipSelectionProvider
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.WorkChipHandler
import lt.telnolor.tasker.core.ui.work.contract.WorkEditPresenter
import lt.telnolor.tasker.core.ui.work.contract.WorkInputFragment

@Module
class WorkInputFragmentModule(private val fragment: WorkInputFragment) {

    /**
     * The handler takes the injected String as its account value, so a String binding must be
     * reachable from these modules or the component fails to build.
     */
    @Provides
    fun provideWorkChipHandler(
        loggedInUserGuid: String,
        presenter: WorkEditPresenter,
        provider: ChipSelectionProvider
    ): WorkChipHandler {
        // The fragment comes from the constructor, so each module instance yields handlers bound
        // to one fragment.
        return WorkChipHandler(fragment, loggedInUserGuid, presenter, provider)
    }
}
