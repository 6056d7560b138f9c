package lt.telnolor.tasker.core.lookup.dialog;

/**
 * Lets a list screen refresh after one of these dialogs saves a row.
 */
public interface DataChangeListener {
	/**
	 * called from dialogs after a row has been saved
	 *
	 * @param tableName - table name
	 * @param rowId     - id of the saved row
	 */
	void onDataChanged(String tableName, String rowId);

}
