/*
 * Shows the error-content layout as a message dialog whose submit button logs a click through an
 * injected EventLogger and then closes the dialog. onCreateView must inject before the view is
 * built, so the tracker is ready before the button can be tapped.
 */
package lt.telnolor.tasker.core.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.demo.R;

public class DumbDialogFragment extends MessageDialogFragment {
    /**
     * Set by DumbDialogMembersInjector during onCreateView; null until then.
     */
    @Inject EventLogger tracker;

/**
 * Logging comes before dismiss(), so the event is recorded even though the dialog then closes.
 */
private void onSubmitClicked(View v) {
	tracker.logViewEvent(getString(R.string.lt_telnolor_tasker_core_dialogs_DumbDialog),
			"button_click",
			getString(R.string.gas_ok));
	dismiss();
}


	@Override
	protected void initViews(View contentView) {
		contentView.findViewById(R.id.button_submit)
				.setOnClickListener(v -> onSubmitClicked(v));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_dialog_content_error;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection runs before super.onCreateView, so tracker is already set by the time the
		// submit listener can fire.
		AppComponentFactory.getComponent(getActivity()).injectDumbDialogFragment(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
