/*
 * Holds the module-internal extra key that ScannerRequest writes and reads.
 */
package lt.telnolor.tasker.core.ui.commons.scan

object ScannerKeys {
    internal const val scannerRequestExtra = "SCANNER_REQUEST"
}
