/*
 * Keeps one View in a private property and declares no members.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.view.View

class ViewHolder(private val view: View) {

}
