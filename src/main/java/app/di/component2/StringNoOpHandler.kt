package app.di.component2

object StringNoOpHandler : (String) -> Unit {
  /**
   * Ignores the string; evaluating the object reference has no effect.
   */
  override fun invoke(value: String) {
    // The no-op is only referenced, never invoked
    StringNoOp
  }
}
