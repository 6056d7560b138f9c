/*
 * Stores each string it receives as the view model's title.
 */
package app.di.component2

class TitleForwarder(private val viewModel: EquipmentDetailViewModel) : (String) -> Unit {
  override fun invoke(value: String) {
    viewModel.title = value
  }
}
