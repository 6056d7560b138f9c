/*
 * A plain Exception subtype with no message or cause, caught by its type.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

class PlaceCodeEmptyException : Exception()
