/*
 * Assigns each string it is invoked with to the view model's longitude.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class LongitudeSetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.longitude = value
    }
}
