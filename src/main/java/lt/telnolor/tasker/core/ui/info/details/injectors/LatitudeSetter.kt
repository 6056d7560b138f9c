/*
 * Assigns each string it is invoked with to the view model's latitude.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class LatitudeSetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.latitude = value
    }
}
