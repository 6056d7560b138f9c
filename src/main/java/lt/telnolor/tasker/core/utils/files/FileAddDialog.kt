/*
 * Shows an alert dialog that lists file-add results. The first result after the dialog was closed
 * builds a fresh dialog and adapter, and later results are appended to it while isShown stays
 * true.
 */
package lt.telnolor.tasker.core.utils.files

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.demo.R

class FileAddDialog(val context: Context) {

  private lateinit var adapter: FileAddAdapter
  private lateinit var alertDialog: AlertDialog
  var isShown = false

  private fun buildDialog() {
    val contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_recycler_view, null, false)
    // Throws if the inflated layout has no view with this id.
    val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)!!
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    adapter = FileAddAdapter()
    recyclerView.adapter = adapter
    val alertDialog = AlertDialog.Builder(context, R.style.AppAlertDialog_Light)
        .setView(contentView)
        .setTitle(R.string.err_adding_files)
        .setPositiveButton(R.string.btn_ok) { dialogInterface, _ ->
          this.isShown = false
          dialogInterface.dismiss()
        }
        .setOnDismissListener { this.isShown = false }
        .create()
    this.alertDialog = alertDialog
  }

  fun showResult(fileAddResult: FileAddResult) {
    if (!this.isShown) {
      this.buildDialog()
      this.alertDialog.show()
      this.isShown = true
    }
    this.adapter.addItem(fileAddResult)
  }


}
