/*
 * The calls MessagesPresenter makes back into its screen: list versus empty state, toasts, message
 * dialogs, closing and context.
 */
package lt.telnolor.tasker.core.dialogs2;

import android.content.Context;

public interface NotificationsView {
    void showError(Throwable aError);
    void dismiss();
    void showMessage(String aMessage);
    void showMessageDialog(String aCaption, String aDescription);
    Context getContext();
    void showList();
    void showErrorAndClose(String aMessage);
    void showEmptyState();
}
