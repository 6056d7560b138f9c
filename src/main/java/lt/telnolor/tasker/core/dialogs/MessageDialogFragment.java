/*
 * Base dialog that shows a title and a message in a layout supplied by a subclass, and keeps both
 * across recreation through the saved-state bundle. Callers go through show with a non-null tag.
 * onCreateView then restores any saved text, uses the attention label when the title is empty,
 * lets the subclass set up its views and fills message_caption, which every subclass layout must
 * contain.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lt.telnolor.tasker.demo.R;

public abstract class MessageDialogFragment extends DialogFragment {
	public static final String TITLE_KEY = "RETAIN_KEY_TITLE";
	public static final String MESSAGE_KEY = "RETAIN_KEY_MESSAGE";
	String title;
	String message;

	protected abstract int getLayoutResId();
	protected abstract void initViews(View itemView);

	public void show(FragmentManager fm, String title, String message, String tag) {
		if (tag == null) {
			throw new IllegalArgumentException("Cannot show dialog without a tag!");
		}

		this.title = title;
		this.message = message;
		super.show(fm, tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResId(), container, false);

		// Saved values replace whatever show set, and become null if the bundle lacks a key.
		restoreState(savedInstanceState);

		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.lbl_attention);
		}

		getDialog().setTitle(title);

		// initViews runs before the caption text is set, so the message is not yet visible in the
		// caption there.
		initViews(view);

		TextView messageCaption = (TextView) view.findViewById(R.id.message_caption);
		messageCaption.setText(message);

		return view;
	}

	/**
	 * A null bundle, as on first creation, leaves the fields set by show as they are.
	 */
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}

        message = savedInstanceState.getString(MESSAGE_KEY);
		title = savedInstanceState.getString(TITLE_KEY);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(MESSAGE_KEY, message);
		outState.putString(TITLE_KEY, title);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		DialogStyler.tintTitleDivider(getActivity(), getDialog());
	}
}
