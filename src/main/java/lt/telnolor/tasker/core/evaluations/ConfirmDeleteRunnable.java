/*
 * Asks the user to confirm deleting one evaluation form, identified by formGuid, through the
 * fragment's confirmation dialog. Confirming runs the fragment's delete runnable for that guid.
 * Cancelling does nothing.
 */
package lt.telnolor.tasker.core.evaluations;

import lt.telnolor.tasker.demo.R;

class ConfirmDeleteRunnable implements Runnable {

	final EvaluationListFragment fragment;
	final String formGuid;

	ConfirmDeleteRunnable(EvaluationListFragment fragment, String formGuid) {
		this.fragment = fragment;
		this.formGuid = formGuid;
	}

	@Override
	public void run() {
		DeleteConfirmationListener listener = new DeleteConfirmationListener(this);
		// The listener keeps this runnable so it can reach the same fragment and formGuid when the
		// user confirms.
		fragment.confirm(fragment.getActivity()
				.getResources()
				.getString(R.string.lbl_sure_delete_form), listener);
	}
}
