/*
 * No-op ActionMode.Callback where every method returns false or does nothing.
 */
package lt.telnolor.tasker.core.ui.commons

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class EmptyActionModeCallback : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    /**
     * Returning false here makes the framework abort starting the action mode, so no contextual
     * bar appears.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
