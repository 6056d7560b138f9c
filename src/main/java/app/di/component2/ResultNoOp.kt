/*
 * Parameterless function object whose invoke has an empty body, returning Unit.
 */
package app.di.component2

object ResultNoOp : () -> Unit {
  override fun invoke() {
  }
}
