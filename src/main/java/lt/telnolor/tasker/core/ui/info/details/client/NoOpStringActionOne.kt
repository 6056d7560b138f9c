/*
 * File-private string function that ignores its argument and only names NoOpActionOne.
 */
package lt.telnolor.tasker.core.ui.info.details.client

private object NoOpStringActionOne : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Only references the object; invoke is not called.
        NoOpActionOne
    }
}
