/*
 * Returns ObjectDetailPresenter's simple Java class name each time it is invoked as a function.
 */
package app.di.component2

import lt.telnolor.tasker.core.ui.info.details.injectors.ObjectDetailPresenter

object ClassNameSupplier : () -> String {
  override fun invoke(): String = ObjectDetailPresenter::class.java.simpleName
}
