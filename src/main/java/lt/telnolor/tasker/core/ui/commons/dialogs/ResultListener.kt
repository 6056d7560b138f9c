/*
 * Callback that delivers a result Bundle together with the key naming it.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import android.os.Bundle

interface ResultListener {
    fun onResult(key: String, result: Bundle)
}
