/*
 * Mutable holder that Jackson fills from a push message's JSON body.
 */
package lt.telnolor.tasker.core.notifications

class EventPayload {
    var id: String? = null
    var type: String? = null
}
