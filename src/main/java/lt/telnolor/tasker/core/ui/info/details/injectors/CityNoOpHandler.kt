package lt.telnolor.tasker.core.ui.info.details.injectors

/**
 * Accepts a city value and discards it; nothing is stored.
 */
object CityNoOpHandler : (String) -> Unit {
    override operator fun invoke(string: String) {
        // yields the empty action without running it
        CityNoOpAction
    }
}
