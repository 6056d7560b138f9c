/*
 * Runs the contextual action mode used to delete several files. Creating the mode inflates a
 * delete menu and turns on the adapter's selection mode. Tapping delete sends the adapter's
 * selected items to the FileListCallback and finishes the mode. However the mode ends, the
 * callback is told the list was refreshed and selection mode is turned off, which clears the
 * selection.
 */
package lt.telnolor.tasker.core.ui.filelist

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import lt.telnolor.tasker.demo.R

class MultiSelectActionCallback(val callback: FileListCallback, val adapter: FileListAdapter) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_action_mode_delete_multiselect, menu)
        menu.findItem(R.id.btn_menu_delete_multi_select).setOnMenuItemClickListener {
            callback.submitItems(adapter.getSelectedItems())
            mode.finish()
            true
        }

        // Enable selection mode
        adapter.setSelectionMode(true)

        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onListRefreshed()
        adapter.setSelectionMode(false)
    }
}
