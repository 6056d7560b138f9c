/*
 * Assigns each string it is invoked with to the view model's apartment number.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

class ApartmentNumberSetter(private val viewModel: ObjectDetailViewModel) : (String) -> Unit {
    override operator fun invoke(value: String) {
        viewModel.apartmentNumber = value
    }
}
