/*
 * A parameterless function object that performs no work when invoked.
 */
package app.di.component2

object SecondStringNoOp : () -> Unit {
  override fun invoke() {
  }
}
