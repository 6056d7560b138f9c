package lt.telnolor.tasker.core.callbacks;

/**
 * Analytics host of the older screens and dialogs: views report clicks and selections to it by a
 * label, given as text or as a string resource.
 */
public interface ActivityCallback {

    /**
     * Hosts must implement these six; only the two methods below have empty defaults.
     */
    void onButtonClick(String value);

    void onItemLongClick(String value);

    void onItemClick2(String value);

    /**
     * The Res variants take a string resource id in place of the label text.
     */
    void onButtonClickRes(int resValue);

    void onItemLongClickRes(int resValue);

    void onItemClickRes(int resValue);

    /**
     * A status view of the screen (the update warning) changed its visibility; hosts that lay out
     * around it override this.
     */
    default void onStatusChanged(int status) {
    }

    /**
     * A list of the screen (the evaluation answers) reports the position of the row the user
     * picked; hosts that follow the selection override this.
     */
    default void onItemSelected(int position) {
    }
}
