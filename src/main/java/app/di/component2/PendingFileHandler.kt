package app.di.component2

import org.threeten.bp.f_2

object PendingFileHandler : (f_2) -> Unit {
  override fun invoke(date: f_2) {
    onFileEvent(date)
  }

  /**
   * Ignores the date; evaluating the object reference has no effect.
   */
  fun onFileEvent(date: f_2) {
    // The no-op is only referenced, never invoked
    PendingNoOp
  }
}
