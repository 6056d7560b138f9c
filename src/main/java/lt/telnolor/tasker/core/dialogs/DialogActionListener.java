/*
 * Callback pair a dialog uses to report confirm or cancel.
 */
package lt.telnolor.tasker.core.dialogs;

public interface DialogActionListener {
	public void onConfirm();
	public void onCancel();
}
