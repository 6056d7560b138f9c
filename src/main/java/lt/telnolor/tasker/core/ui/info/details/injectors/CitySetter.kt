/*
 * Assigns each string it is invoked with to the view model's city.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class CitySetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.city = value
    }
}
