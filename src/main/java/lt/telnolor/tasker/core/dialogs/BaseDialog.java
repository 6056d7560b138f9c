/*
 * Adds nothing of its own and takes all its behaviour from LogoutDialog.
 */
package lt.telnolor.tasker.core.dialogs;

public class BaseDialog extends LogoutDialog {

}
