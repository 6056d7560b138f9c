/*
 * Parameterless function object; calling it has no effect beyond returning Unit.
 */
package app.di.component2

object StringNoOp : () -> Unit {
  override fun invoke() {
  }
}
