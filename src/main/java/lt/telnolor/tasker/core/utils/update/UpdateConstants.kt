/*
 * Holds compile-time constants for the APK install step: a request code and an action name.
 */
package lt.telnolor.tasker.core.utils.update

object UpdateConstants {
    const val INSTALL_REQUEST_CODE = 312
    const val INSTALL_COMPLETE_ACTION = "lt.telnolor.tasker.INSTALL_COMPLETE"

}
