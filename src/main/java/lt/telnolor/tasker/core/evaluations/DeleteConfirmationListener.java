/*
 * Dialog listener for ConfirmDeleteRunnable. On confirm it builds the fragment's delete runnable
 * for the stored form guid and runs it right away. Cancel leaves everything unchanged.
 */
package lt.telnolor.tasker.core.evaluations;

import lt.telnolor.tasker.core.dialogs.DialogActionListener;

class DeleteConfirmationListener implements DialogActionListener {


	final ConfirmDeleteRunnable runnable;

	DeleteConfirmationListener(ConfirmDeleteRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onConfirm() {
		ConfirmDeleteRunnable runnable1 = runnable;
		runnable1.fragment.createDeleteRunnable(runnable1.formGuid).run();
	}

	@Override
	public void onCancel() {

	}
}
