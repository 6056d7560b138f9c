/*
 * Holds the two TextViews of a two-line row, looked up once when the holder is created. On each
 * bind it writes the standardized material's title and serial number into them.
 */
package app.task.material

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class TwoLineViewHolder(root: View)
    : ViewHolder<StandardizedMaterialItem>(root) {
    val titleView: TextView = root.findViewById(R.id.textView)
    val serialNumberView: TextView = root.findViewById(R.id.textView1)

    override fun bind(item: StandardizedMaterialItem) {
        titleView.text = item.standardizedMaterial.title
        serialNumberView.text = item.standardizedMaterial.serialNumber
    }
}
