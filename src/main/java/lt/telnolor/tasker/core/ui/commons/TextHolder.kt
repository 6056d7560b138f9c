/*
 * Mutable holder pairing a text with a number, defaulting to an empty string and 0.
 */
package lt.telnolor.tasker.core.ui.commons

class TextHolder {
    var text: String = ""
    var number: Int = 0
}
