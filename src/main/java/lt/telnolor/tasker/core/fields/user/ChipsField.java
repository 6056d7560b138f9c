/*
 * Shows selected items as tappable image chips inside one TextView, and asks a ChipsActions
 * controller to open its picker when the field or its search icon is tapped. Callers add Chip2
 * entries to a shared list and then call updateChips, which draws each chip layout to a bitmap and
 * places it in the text as an ImageSpan plus a ClickableSpan that removes that chip. Drawing waits
 * for the first global layout, which records the text width used to shorten long labels. In
 * read-only mode requestLayout also hides or disables the field and an optional sibling view. The
 * chip list and the editable flag are kept across state saving through ChipsSavedState.
 */
package lt.telnolor.tasker.core.fields.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.common.base.Strings;

import java.util.ArrayList;

import lt.telnolor.tasker.demo.R.styleable;

import lt.telnolor.tasker.core.fields.controllers.ChipsActions;
import lt.telnolor.tasker.demo.R;

public class ChipsField extends FrameLayout implements View.OnClickListener {
	private static final String TAG = ChipsField.class.getSimpleName();
	/**
	 * Measured width of the main text in pixels, set once on the first global layout; while it is
	 * zero updateChips shows nothing.
	 */
	private int textWidth;
	private View container;
	private ChipsActions controller;
	/**
	 * 15dp converted to pixels (30px at density 2), added to a chip's measured width when checking
	 * whether the chip fits within textWidth.
	 */
	private final float extraWidth;
	private boolean editable = true;
	/**
	 * Set when a chip is removed by tapping it, so the next onClick call only clears the flag and
	 * does not open the picker.
	 */
	private boolean suppressClick;
	private Context context;
	private boolean tintParent;
	public ChipsField(final Context context) {
		this(context, null);
	}
	/**
	 * Only stores the chip and reruns the read-only visibility logic in requestLayout; the chip is
	 * not drawn until updateChips is called.
	 */
	public void addChip(final Chip2 chip) {
		selectedChips.add(chip);
		requestLayout();
	}
	public void clear() {
		selectedChips.clear();
		updateChips();
	}
	public void setReadOnly() {
		editable = false;
		requestLayout();
	}
	public ArrayList<Chip2> getSelectedChips() {
		return selectedChips;
	}
	/**
	 * getSelectedChips returns this same list instance, so the controller reads it directly and
	 * any change made through that reference changes the field's state.
	 */
	private ArrayList<Chip2>	selectedChips;
	private TextView mainText;
	/**
	 * Rebuilds the whole text from selectedChips on every call: one ImageSpan and one
	 * ClickableSpan per chip over the chip's text, with a plain space after each chip.
	 */
	public void updateChips() {
		if(selectedChips.size() > 0 && textWidth > 0) {
			final SpannableStringBuilder ssb = new SpannableStringBuilder();
			for(final Chip2 chip: selectedChips) {
				String text = chip.text;
				final View v;
				// Chips with null text get no span and add no text to the builder.
				if(text != null) { // skip empty chips
					// construct chips for selected items
					if(editable)
						v = FrameLayout.inflate(getContext(), R.layout.multi_complete_item_with_x, null);
					else
						v = FrameLayout.inflate(getContext(), R.layout.multi_complete_item_with, null);
					
					final TextView t = (TextView) v.findViewById(R.id.multiple_autocomplete_text);
					t.setText(text);
					// UNSPECIFIED lets the chip take its natural width, so the loop below can
					// compare it against textWidth.
					final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					v.measure(spec, spec);
					// Shortens by four characters and appends "..." until the chip plus 15dp of
					// slack fits. Each pass re-measures after setting the new text, and
					// shortening stops once four or fewer characters remain.
					while (v.getMeasuredWidth() + extraWidth > textWidth && text.length() > 4) {
						// Each pass makes the label one character shorter overall, since four are
						// cut and three dots are added: "Alexander Smith" (15) becomes "Alexander
						// S..." (14), then "Alexander ..." (13).
						text = text.substring(0, text.length() - 4) + "...";
						t.setText(text);
						v.measure(spec, spec);
					}

					// The inflated view is never attached, so it must be laid out by hand before
					// its width and height are non-zero and it can be drawn.
					v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
					final Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
							Bitmap.Config.ARGB_8888);
					final Canvas c = new Canvas(b);
					c.translate(-v.getScrollX(), v.getScrollY());
					v.draw(c);
					v.setDrawingCacheEnabled(true);
					final Bitmap cacheBmp = v.getDrawingCache();
					// The cache bitmap is copied as a mutable bitmap before destroyDrawingCache
					// releases the cache, so the drawable keeps its own pixels.
					@SuppressWarnings("deprecation") final Bitmap viewBmp = cacheBmp.copy(
							Bitmap.Config.ARGB_8888, true);
					v.destroyDrawingCache();
					final BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), viewBmp);
					bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth(),
							bmpDrawable.getIntrinsicHeight());

					// we will now tokenize it manually and add any spans we may
					// want to add
					ssb.append(text + " ");

					final int endFull = ssb.length(); // full chip+space range
					final ImageSpan what = new ImageSpan(bmpDrawable);
					// For chips "Ann" then "Bob", the builder holds "Ann Bob " and the spans cover
					// 0 to 3 and 4 to 7, which leaves each trailing space outside the image.
					ssb.setSpan(what, endFull - (text.length() + 1), endFull - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssb.setSpan(new ClickableSpan() {
						@Override
						public void onClick(final View widget) {
							// remove uses Chip2.equals, so it drops the first chip with the same
							// guid and text, and the text is then rebuilt from scratch.
							selectedChips.remove(chip);
							updateChips();
							suppressClick = true;
						}
					}, endFull - (text.length() + 1), endFull - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				mainText.setText(ssb);
				mainText.setMovementMethod(LinkMovementMethod.getInstance());
				mainText.setOnClickListener(null);
			}
		} else {
			// With no chips, or before the width is known, the text is cleared and tapping it
			// opens the picker again.
			mainText.setText(null);
			mainText.setOnClickListener(this);
		}
	}
	@Override
	public void onClick(final View v) {
		// A tap that has just removed a chip is consumed here; otherwise the picker opens only if
		// a controller has been set.
		if (suppressClick)
			suppressClick = false;
		else if(controller != null)
			controller.openPicker();
	}
	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		if (!(state instanceof ChipsSavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		final ChipsSavedState ss = (ChipsSavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		editable = ss.editable;
		
		// Restored chips are not drawn here; they appear on the next updateChips call. A null
		// list, which is what an empty list is saved as, keeps the current chips.
		if (ss.chips != null)
			selectedChips = ss.chips;
	}
	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		final ChipsSavedState ss = new ChipsSavedState(superState);
		ss.editable = editable;
		ss.chips = selectedChips;
		return ss;
	}
	

	private int parentViewId;
	private boolean hideWhenEmpty;
	/**
	 * Runs on every layout request, including each addChip and setReadOnly call. Visibility
	 * changes only in read-only mode while a parent exists: the field and the view found by
	 * chipsFieldParentView are hidden when hideWhenEmpty is set and there are no chips; otherwise
	 * both are shown and the click paths are turned off.
	 */
	@Override public void requestLayout() {
		super.requestLayout();

		final View parent = (View) getParent();
		if (parent != null && !editable) {
			if(tintParent)
				((View) mainText.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
			
			final View secondaryField = parent.findViewById(parentViewId);
			if(parentViewId != -1 && hideWhenEmpty && selectedChips.size() == 0) {
				setVisibility(View.GONE);
				if(secondaryField != null)
					secondaryField.setVisibility(View.GONE);
			} else {
				if(secondaryField != null)
					secondaryField.setVisibility(View.VISIBLE);
				setVisibility(View.VISIBLE);
				mainText.setOnClickListener(null);
				mainText.setEnabled(false);
				
				findViewById(R.id.lookup_search).setVisibility(View.INVISIBLE);
				container.setOnClickListener(null);
				mainText.setOnClickListener(null);
			}
		}
	}
	public void setChipsController(final ChipsActions cPicker) { controller = cPicker; }
	public ChipsField(final Context context, final AttributeSet attrs) { this(context, attrs, 0); }
	/**
	 * Inflates the layout and wires the container, the search icon and the text to onClick, then
	 * reads the styled attributes; the first global layout sets textWidth and draws any chips
	 * added before it.
	 */
	public ChipsField(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		container = LayoutInflater.from(context).inflate(R.layout.field_lookup_chips, this, false);
		mainText = (TextView) container.findViewById(R.id.lookup_main_text);
		(container.findViewById(R.id.lookup_search)).setOnClickListener(this);
		selectedChips = new ArrayList<>(0);
		container.setOnClickListener(this);
		extraWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				getResources().getDisplayMetrics());
		addView(container);
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation") @Override
			public void onGlobalLayout() {
				textWidth = mainText.getMeasuredWidth();
				updateChips();
				// The listener removes itself after one call, so later size changes do not update
				// textWidth.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				else
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		final TypedArray args = context.getTheme().obtainStyledAttributes(attrs,
				styleable.ChipsField, 0, 0);
		final String defaultValue;
		try {
			// -1 means no secondary view; requestLayout checks for -1 before hiding anything.
			parentViewId = args.getResourceId(styleable.ChipsField_chipsFieldParentView, -1);
			hideWhenEmpty = args.getBoolean(styleable.ChipsField_chipsFieldHideWhenEmpty, false);
			tintParent = args.getBoolean(styleable.ChipsField_chipsFieldTintParent, false);

			defaultValue = args.getString(styleable.ChipsField_chipsFieldDefaultValue);
		} finally {
			args.recycle();
		}
		// A missing or empty default value gives an empty hint.
		mainText.setHint(Strings.isNullOrEmpty(defaultValue)? "" : defaultValue);
		mainText.setOnClickListener(this);
	}
	
	/**
	 * Parcel layout: the super state, then an int 1 or 0 for editable, then an int 1 or 0 saying
	 * whether a typed Chip2 list follows; reading must keep this order.
	 */
	public static class ChipsSavedState extends BaseSavedState {
		public ChipsSavedState(final Parcel in) {
			super(in);
			editable = in.readInt() == 1;
			boolean readList = in.readInt() == 1;
			if(readList) {
				chips = new ArrayList<>(0);
				in.readTypedList(chips, Chip2.CREATOR);
			}
		}
		@Override
		public void writeToParcel(final Parcel out, final int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(editable? 1 : 0);
			
			// An empty list is written as absent, so it is read back as null chips.
			if(chips != null && chips.size() > 0) {
				out.writeInt(1);
				out.writeTypedList(chips);
			} else
				out.writeInt(0);
		}
		
		boolean editable;
		ArrayList<Chip2> chips;
		public static final Creator<ChipsSavedState> CREATOR = new Creator<ChipsSavedState>() {
			@Override public ChipsSavedState createFromParcel(Parcel in) {
				return new ChipsSavedState(in);
			}
			@Override public ChipsSavedState[] newArray(int size) {
				return new ChipsSavedState[size];
			}
		};
		
		public ChipsSavedState(final Parcelable superState) { super(superState); }
		@Override
		public int describeContents() {
			return 0;
		}
	}

	/**
	 * guid and text are both used by equals and hashCode, which call methods on them, so both must
	 * be non-null when chips are compared or hashed.
	 */
	public static class Chip2 implements Parcelable {
		public final String guid;
		public final String text;

		public Chip2(final String guid, final String text) {
			this.guid = guid;
			this.text = text;
		}
		@Override
		public boolean equals(final Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Chip2 chip = (Chip2) o;

			if (!guid.equals(chip.guid))
				return false;
			return text.equals(chip.text);

		}
		@Override
		public int hashCode() {
			int result = guid.hashCode();
			result = 31 * result + text.hashCode();
			return result;
		}

		public static final Creator<Chip2>	CREATOR	= new Creator<Chip2>() {
			@Override
			public Chip2 createFromParcel(final Parcel source) {
				return new Chip2(source);
			}

			@Override
			public Chip2[] newArray(final int size) {
				return new Chip2[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			dest.writeString(guid);
			dest.writeString(text);
		}

		/**
		 * Reads guid and then text, in the same order that writeToParcel writes them.
		 */
		public Chip2(final Parcel in) {
			guid = in.readString();
			text = in.readString();
		}
	}
}
