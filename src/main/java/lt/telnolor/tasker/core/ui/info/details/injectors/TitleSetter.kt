/*
 * Assigns each string it is invoked with to the view model's title.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class TitleSetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.title = value
    }
}
