package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts a title value and discards it; nothing is stored.
 */
object TitleNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        TitleNoOpAction
    }
}
