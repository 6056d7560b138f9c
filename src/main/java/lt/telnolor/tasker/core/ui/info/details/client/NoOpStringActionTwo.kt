/*
 * File-private string function that ignores its argument and only names NoOpActionTwo.
 */
package lt.telnolor.tasker.core.ui.info.details.client

private object NoOpStringActionTwo : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Only references the object; invoke is not called.
        NoOpActionTwo
    }
}
