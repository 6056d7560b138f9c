package app.di.component2

import org.threeten.bp.f_2

/**
 * Passes a picked warranty expiration date straight to the view model.
 */
class WarrantyExpirationDateForwarder(private val viewModel: EquipmentDetailViewModel) : (f_2) -> Unit {
  override fun invoke(value: f_2) {
    forwardValue(value)
  }

  fun forwardValue(value: f_2) {
    viewModel.warrantyExpirationDateClicked(value)
  }
}
