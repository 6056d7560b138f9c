package lt.telnolor.tasker.core.callbacks;

/**
 * Analytics host of the older screens and dialogs: views report clicks and selections to it by a
 * label, given as text or as a string resource.
 */
public interface ActivityCallback {

    void onButtonClick(String value);

    void onItemLongClick(String value);

    void onItemClick2(String value);

    void onButtonClickRes(int resValue);

    void onItemLongClickRes(int resValue);

    void onItemClickRes(int resValue);
}
