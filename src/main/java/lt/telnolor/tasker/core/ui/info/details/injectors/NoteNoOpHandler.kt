package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts a note value and discards it; nothing is stored.
 */
object NoteNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        NoteNoOpAction
    }
}
