/*
 * Parameterless function object; invoking it does nothing and just returns Unit.
 */
package app.di.component2

object PendingNoOp : () -> Unit {
  override fun invoke() {
  }
}
