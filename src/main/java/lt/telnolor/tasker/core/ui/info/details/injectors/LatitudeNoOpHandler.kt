package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts a latitude value and discards it; nothing is stored.
 */
object LatitudeNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        LatitudeNoOpAction
    }
}
