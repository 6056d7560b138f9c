package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts a longitude value and discards it; nothing is stored.
 */
object LongitudeNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        LongitudeNoOpAction
    }
}
