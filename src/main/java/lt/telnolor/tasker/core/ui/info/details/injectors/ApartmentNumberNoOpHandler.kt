package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts an apartment number and discards it; nothing is stored.
 */
object ApartmentNumberNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        ApartmentNumberNoOpAction
    }
}
