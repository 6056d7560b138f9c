/*
 * Assigns each string it is invoked with to the view model's serial number.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class SerialNumberSetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.serialNumber = value
    }
}
