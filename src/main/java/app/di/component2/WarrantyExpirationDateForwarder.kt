/*
 * Writes each received LocalDate into the view model's warrantyExpirationDate; invoke delegates to
 * forwardValue, which callers can also use directly.
 */
package app.di.component2

import org.threeten.bp.LocalDate

class WarrantyExpirationDateForwarder(private val viewModel: EquipmentDetailViewModel) : (LocalDate) -> Unit {
  override fun invoke(value: LocalDate) {
    forwardValue(value)
  }

  fun forwardValue(value: LocalDate) {
    viewModel.warrantyExpirationDate = value
  }
}
