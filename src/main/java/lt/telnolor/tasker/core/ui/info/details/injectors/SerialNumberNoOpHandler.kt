package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts a serial number and discards it; nothing is stored.
 */
object SerialNumberNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        SerialNumberNoOpAction
    }
}
