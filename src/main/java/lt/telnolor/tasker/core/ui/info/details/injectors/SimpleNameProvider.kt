/*
 * Returns the presenter class's simple name, read from its Java class on each call.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

object SimpleNameProvider : () -> String {
    override operator fun invoke(): String {
        return ObjectDetailPresenter::class.java.simpleName
    }
}
