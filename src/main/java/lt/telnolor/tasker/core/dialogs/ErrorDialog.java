/*
 * Message dialog that inflates the error layout, shows a message as linked, spannable text and
 * calls an optional Callback when confirmed. showWithCallback stores title, message, tag and
 * callback in fields, then shows the dialog. onSaveInstanceState writes title, message and tag to
 * the bundle, and recreation reads them back at two points: the message in createContent and the
 * title and tag in onActivityCreated. The Callback object itself is not written to the bundle.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

/**
 * Message dialog that keeps its title, message and callback tag across recreation.
 */
public class ErrorDialog extends BaseDialogFragment {
	public final String TAG = ErrorDialog.class.getSimpleName();
	/**
	 * Set only by showWithCallback; when it is null, confirming does nothing.
	 */
	private Callback callback;

	public static ErrorDialog newInstance() {
		return new ErrorDialog();
	}

	/**
	 * Bundle keys shared by onSaveInstanceState and the two restore points; changing one breaks
	 * restoring across recreation.
	 */
	public final String titleKey = "msg_dialog_title_key";
	public final String messageKey = "msg_dialog_message_key";
	public final String callbackTagKey = "msg_dialog_fragment_callback_tag";
	private String callbackTag;
	private String title;
	private String message;
	private Activity hostActivity;
	private View contentView;

	@Override
	public void showDialog(FragmentManager fm) {
		super.show(fm, TAG);
	}

	@Override
	protected void onConfirm2() {
		if (callback != null) {
			callback.onConfirm();
		}
	}

	@Override
	protected void onAddMore() {
	}

	/**
	 * The fields must be set before show(), because createContent and onActivityCreated read them
	 * when the view is built.
	 */
	public void showWithCallback(FragmentManager fm, String title, String message, String tag, Callback callback) {
		this.title = title;
		this.message = message;
		this.callbackTag = tag;
		this.callback = callback;
		super.show(fm, TAG);
	}

	@Override
	protected boolean validate2() {
		return true;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On a first show the bundle is null, and the fields keep the values from
		// showWithCallback.
		if (savedInstanceState != null) {
			title = savedInstanceState.getString(titleKey);
			callbackTag = savedInstanceState.getString(callbackTagKey);
		}
		setTitle2(title);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(messageKey, message);
		outState.putString(titleKey, title);
		outState.putString(callbackTagKey, callbackTag);
	}


	@Override
	public BaseDialogFragment setExtra(Bundle arguments) {
		return null;
	}

	@Override
	protected String getScreenNameKey() {
		return getString(R.string.lt_telnolor_tasker_core_dialogs_ErrorDialog);
	}

	@Override
	public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_dialog_content_error, container, false);
		if (savedInstanceState != null) {
			// The message is restored here rather than in onActivityCreated because the text view
			// is filled in this method.
			message = savedInstanceState.getString(messageKey);
		}
		if (contentView.findViewById(R.id.button_submit) != null) {
			// Wires the layout's submit button to the base okClickListener, but only when the
			// layout contains that button.
			contentView.findViewById(R.id.button_submit).setOnClickListener(okClickListener);
		}
		if (message != null) {
			TextView messageView = (TextView) contentView.findViewById(R.id.message_caption);
			messageView.setText(message);
			// The second setText replaces the first with spannable text from AppUtils.fromHtml;
			// LinkMovementMethod lets link spans in it respond to taps.
			messageView.setText(AppUtils.fromHtml(message), TextView.BufferType.SPANNABLE);
			messageView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		return contentView;
	}
	public interface Callback {
		void onConfirm();
	}
}
