/*
 * Assigns each string it is invoked with to the view model's address.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class AddressSetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.address = value
    }
}
