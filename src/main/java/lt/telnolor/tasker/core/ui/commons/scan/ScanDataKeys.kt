/*
 * Holds one private key string, visible only inside this object.
 */
package lt.telnolor.tasker.core.ui.commons.scan

object ScanDataKeys {
    private const val scanDataExtra = "SCAN_DATA"
}
