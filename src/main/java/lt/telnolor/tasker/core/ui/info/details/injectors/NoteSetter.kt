/*
 * Assigns each string it is invoked with to the view model's note.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class NoteSetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.note = value
    }
}
