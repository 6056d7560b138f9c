/*
 * A parameterless function object whose invocation does nothing and returns Unit.
 */
package app.di.component2

object CompletedNoOp : () -> Unit {
  override fun invoke() {
  }
}
