package app.di.component2

import org.threeten.bp.LocalDate

object CompletedFileHandler : (LocalDate) -> Unit {
  override fun invoke(date: LocalDate) {
    onFileEvent(date)
  }

  /**
   * Ignores the date; evaluating the object reference has no effect.
   */
  fun onFileEvent(date: LocalDate) {
    // The no-op is only referenced, never invoked
    CompletedNoOp
  }
}
