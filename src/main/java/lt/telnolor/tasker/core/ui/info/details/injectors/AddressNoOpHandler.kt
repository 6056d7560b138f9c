package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts an address value and discards it; nothing is stored.
 */
object AddressNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        AddressNoOpAction
    }
}
