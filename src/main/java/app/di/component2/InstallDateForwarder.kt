/*
 * Writes each received LocalDate into the view model's installDate; invoke simply delegates to
 * forwardValue.
 */
package app.di.component2

import org.threeten.bp.LocalDate

class InstallDateForwarder(private val viewModel: EquipmentDetailViewModel) : (LocalDate) -> Unit {
  override fun invoke(value: LocalDate) {
    forwardValue(value)
  }

  fun forwardValue(value: LocalDate) {
    viewModel.installDate = value
  }
}
