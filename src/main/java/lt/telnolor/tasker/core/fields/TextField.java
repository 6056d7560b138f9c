/*
 * A field that shows formatted text in a TextView instead of keeping it in BaseField's value. Text
 * from the XML attribute and from setValue both pass through TextFormatter. getValue reads the
 * text back from the view, so validation and isEmpty see the displayed string. The text survives
 * instance-state saving, and fillContentValues writes it under the field's column.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import lt.telnolor.tasker.demo.R;

import lt.telnolor.tasker.core.text.TextFormatter;

/**
 * A generic TextView based field on the layout
 */
public class TextField extends BaseField {
	@SuppressWarnings("UnusedDeclaration")
	private static final String TAG = TextField.class.getSimpleName();

	private TextView textView;
	private boolean singleLine;

	private TextFormatter textResolver;

	public TextField(Context context) {
		this(context, null);
	}

	public TextField(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		String text = null;

		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R
				.styleable.TextField, 0, 0);

		try {
			text = styledAttributes.getString(R.styleable.TextField_textFieldText);
			singleLine = styledAttributes.getBoolean(R.styleable.TextField_textFieldSingleLine, false);
		} finally {
			styledAttributes.recycle();
		}

		textResolver = new TextFormatter(context);
		// The TextView receives the same attrs, so standard text attributes set on this field in
		// XML also apply to the inner view.
		textView = new TextView(context, attrs);

		// An empty or missing attribute leaves the view blank.
		if (!TextUtils.isEmpty(text)) {
			textView.setText(textResolver.format(text, textView));
		}

		textView.setSingleLine(singleLine);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(0);
		setGravity(Gravity.CENTER_VERTICAL);

		addView(textView);
		// Removes the padding that BaseField set in its constructor.
		setPadding(0, 0, 0, 0);
	}

	@Override
	public ContentValues fillContentValues(ContentValues content) {
		String value = textView.getText().toString();
		if (!TextUtils.isEmpty(value)) {
			content.put(columnName, value);
		}
		return content;
	}

	@Override
	public String getValue() {
		return textView.getText().toString();
	}

	/**
	 * Carries the displayed text alongside the layout's own saved state.
	 */
	private static class SavedTextState extends View.BaseSavedState {
		String text;

		private SavedTextState(Parcelable base) {
			super(base);
		}

		/**
		 * Reads the text after the parent state, in the same order writeToParcel writes it.
		 */
		private SavedTextState(Parcel in) {
			super(in);
			text = in.readString();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(text);
		}

		public static final Parcelable.Creator<SavedTextState> CREATOR = new Parcelable.Creator<SavedTextState>() {

			@Override
			public SavedTextState createFromParcel(Parcel in) {
				return new SavedTextState(in);
			}

			@Override
			public SavedTextState[] newArray(int size) {
				return new SavedTextState[size];
			}
		};
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// State that is not a SavedTextState goes to the parent unchanged.
		if (!(state instanceof SavedTextState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedTextState savedState = (SavedTextState) state;

		super.onRestoreInstanceState(savedState.getSuperState());

		// Empty saved text is not applied, so the view keeps whatever it showed before the
		// restore.
		if (!TextUtils.isEmpty(savedState.text)) {
			textView.setText(savedState.text);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();

		CharSequence text = textView.getText();

		if (text != null) {
			SavedTextState savedState = new SavedTextState(parcelable);
			savedState.text = text.toString();
			return savedState;
		} else {
			return parcelable;
		}

	}

	@Override
	public void setValue(String value) {
		// Only the view is updated. BaseField's value and listener are bypassed, so onValueChanged
		// is not fired.
		textView.setText(textResolver.format(value, textView));
	}

}
