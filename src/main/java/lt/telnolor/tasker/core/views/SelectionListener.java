/*
 * Callback that receives a ZBar scan Result as the selected item.
 */
package lt.telnolor.tasker.core.views;

import me.dm7.barcodescanner.zbar.Result;

public interface SelectionListener {
  void onItemSelected(Result item);
}
