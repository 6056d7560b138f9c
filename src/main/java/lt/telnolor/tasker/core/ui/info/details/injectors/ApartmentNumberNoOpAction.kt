/*
 * Empty zero-argument callback; invoking it does nothing and returns Unit.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

object ApartmentNumberNoOpAction : () -> Unit {
    override operator fun invoke() {
    }
}
