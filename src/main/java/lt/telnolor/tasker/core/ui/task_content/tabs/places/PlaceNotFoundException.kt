/*
 * A message-less Exception subtype; its type alone signals the failure.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

class PlaceNotFoundException : Exception()
