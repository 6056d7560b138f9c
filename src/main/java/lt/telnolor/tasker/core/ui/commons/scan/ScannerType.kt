/*
 * Lists the scanner kinds, each with a fixed integer code.
 */
package lt.telnolor.tasker.core.ui.commons.scan

enum class ScannerType(val code: Int) {
    PLACESCAN(1),
    FILLCODE(2)
}
