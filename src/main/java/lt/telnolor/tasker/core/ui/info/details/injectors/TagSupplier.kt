/*
 * Supplies this fragment's simple class name, used lazily as its log tag.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

internal object TagSupplier : () -> String {
  override fun invoke(): String = ObjectDetailsFragment::class.java.simpleName
}
