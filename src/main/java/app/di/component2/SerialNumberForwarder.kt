/*
 * Stores each string it receives as the view model's serialNumber.
 */
package app.di.component2

class SerialNumberForwarder(private val viewModel: EquipmentDetailViewModel) : (String) -> Unit {
  override fun invoke(value: String) {
    viewModel.serialNumber = value
  }
}
