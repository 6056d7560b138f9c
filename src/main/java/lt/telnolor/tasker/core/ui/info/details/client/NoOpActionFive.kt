/*
 * Zero-argument function object; calling invoke has no effect at all.
 */
package lt.telnolor.tasker.core.ui.info.details.client

internal object NoOpActionFive : Function0<Unit> {
    override fun invoke() {
    }
}
