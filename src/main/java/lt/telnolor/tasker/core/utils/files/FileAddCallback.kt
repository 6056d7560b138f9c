/*
 * Callback with one method that receives an integer result.
 */
package lt.telnolor.tasker.core.utils.files

interface FileAddCallback {
    fun onResult(result: Int)
}
