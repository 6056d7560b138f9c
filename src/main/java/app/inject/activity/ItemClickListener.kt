/*
 * Declares the callback through which a tapped StandardizedMaterial is reported.
 */
package app.inject.activity

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial

interface ItemClickListener {
    fun onItemClick(it: StandardizedMaterial)
}
