/*
 * A composite input with a tariff row, where the user types an amount, and a price row showing a
 * read-only computed price, laid out stacked or side by side. The price is the modifier times the
 * tariff, truncated to a whole number. The tariff comes from typing, parsed as cents in
 * afterTextChanged, or from applyTariff; the modifier comes from getPriceById or getPriceByName.
 * Each of these recomputes the price and rewrites the price view, and every tariff text callback
 * is also passed to an optional external TextWatcher. Validation checks the tariff and then the
 * price, stopping at the first failure, and tariff, modifier and error flag survive configuration
 * changes.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.tariff.TariffSource.IdTariffSource;
import lt.telnolor.tasker.core.tariff.TariffSource.NamedTariffSource;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.DecimalInputFilter;
import lt.telnolor.tasker.core.utils.MoneyFormat;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.demo.R;

public class PriceField extends LinearLayout implements IdTariffSource, NamedTariffSource, TextWatcher {

    public static final int LAYOUT_STACKED = 0;
    public static final int LAYOUT_SIDE_BY_SIDE = 1;

    private static final String TAG = PriceField.class.getSimpleName();
    protected NumberFormat numberFormat;
    /**
     * Tariff in cents as returned by MoneyFormat.parseCents; the comparison in afterTextChanged
     * unboxes it.
     */
    protected Integer tariff = 0;
    /**
     * Last computed price, in the same cents unit that MoneyFormat.formatCents displays.
     */
    protected Long price = 0L;
    /**
     * Multiplier applied to the tariff; set to id / 60 by getPriceById or to the parsed number by
     * getPriceByName.
     */
    protected double modifier = 0D;
    /**
     * Set by validateFields and cleared by the next edit of the tariff text.
     */
    protected boolean hasError;
    protected LinearLayout tariffRow;
    protected int orientation;
    protected EditText priceView;
    protected EditText tariffInput;
    /**
     * Passed to DecimalInputFilter together with 2; defaults to 14 when the attribute is absent.
     */
    protected int maxDigits;
    protected LinearLayout.LayoutParams tariffLayoutParams;
    protected LinearLayout.LayoutParams priceLayoutParams;
    protected Context context;
    protected int tariffAttr;
    protected String tariffCaption;
    protected LinearLayout.LayoutParams tariffParams;
    protected LinearLayout.LayoutParams priceParams;
    /**
     * Receives each tariff text callback after this class has handled it, so in afterTextChanged
     * it sees the updated price.
     */
    protected TextWatcher textWatcher;
    /**
     * Validators are only appended through the add methods, never removed.
     */
    private List<Validator> priceValidators = new ArrayList<>();
    private List<Validator> tariffValidators = new ArrayList<>();

    public PriceField(Context context) {
        this(context, null);
    }

    public PriceField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PriceField, 0, 0);
        try {
            // Orientation and tariff attribute are both read from index 1
            orientation = a.getInt(R.styleable.PriceField_priceFieldOrientation, LAYOUT_STACKED);
            tariffAttr = a.getInt(1, 0);
            tariffCaption = a.getString(R.styleable.PriceField_priceFieldTariffCaption);
            maxDigits = a.getInt(R.styleable.PriceField_priceFieldMaxDigits, 14);
        } finally {
            a.recycle();
        }

        // The fixed '.' separator and disabled grouping make the format independent of locale, for
        // example 1234.5 becomes "1234.50".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        numberFormat = new DecimalFormat("0.00", symbols);
        numberFormat.setGroupingUsed(false);
        // tariffParams wraps content with a right margin and is shared by both label views;
        // priceParams fills the remaining width with weight 1 and is used by both input views.
        tariffParams = new LinearLayout.LayoutParams(0, 0);
        priceParams = new LinearLayout.LayoutParams(0, 0);

        tariffInput = new EditText(context);
        tariffInput.setFilters(new InputFilter[]{new DecimalInputFilter(maxDigits, 2)});
        tariffParams.height = LayoutParams.WRAP_CONTENT;
        tariffParams.width = LayoutParams.WRAP_CONTENT;
        tariffParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.price_field_inner_views_margin);

        priceParams.height = LayoutParams.WRAP_CONTENT;
        priceParams.width = LayoutParams.MATCH_PARENT;
        priceParams.weight = 1;


        TextView tariffLabel = new TextView(context);
        AppUtils.setTextAppearanceCompat(tariffLabel, context, R.style.BaseMediumText);
        if (tariffCaption == null) {
            tariffCaption = getResources().getString(R.string.hnt_price_tariff_caption);
        }
        // The caption falls back to a string resource when the XML gives none, and a colon is
        // appended either way.
        tariffLabel.setText(tariffCaption + ":");
        tariffLabel.setLayoutParams(tariffParams);


        TextView priceLabel = new TextView(context);
        priceLabel.setText(R.string.hnt_price_price_caption);
        AppUtils.setTextAppearanceCompat(priceLabel, context, R.style.BaseMediumText);
        // Reuses tariffParams, so both labels get the same wrap-content size and margin.
        priceLabel.setLayoutParams(tariffParams);

        priceView = new EditText(context);
        priceView.setLayoutParams(priceParams);
        // Disabled because the price changes only through recalculatePrice, never by typing.
        priceView.setEnabled(false);

        int innerViewsHeight = getResources().getDimensionPixelSize(R.dimen.price_field_inner_views_height);
        // Each row fills the width at a fixed height from dimensions with weight 1, so in
        // side-by-side mode the two rows split the width equally.
        tariffLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                innerViewsHeight, 1);
        priceLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                innerViewsHeight, 1);

        tariffRow = new LinearLayout(this.context);
        tariffRow.setOrientation(LinearLayout.HORIZONTAL);
        tariffRow.setLayoutParams(tariffLayoutParams);

        LinearLayout priceRow = new LinearLayout(this.context);
        priceRow.setOrientation(LinearLayout.HORIZONTAL);
        priceRow.setLayoutParams(priceLayoutParams);

        // The tariff row gets the required-field background and the price row the not-required
        // one.
        tariffRow.setBackgroundResource(R.drawable.selector_edit_required);
        priceRow.setBackgroundResource(R.drawable.selector_edit_not_required);

        tariffInput.setBackgroundColor(Color.TRANSPARENT);
        priceView.setBackgroundColor(Color.TRANSPARENT);

        tariffRow.addView(tariffLabel);
        tariffRow.addView(tariffInput);
        priceRow.addView(priceLabel);
        priceRow.addView(priceView);

        tariffRow.setGravity(Gravity.CENTER_VERTICAL);
        priceRow.setGravity(Gravity.CENTER_VERTICAL);

        addView(tariffRow);
        addView(priceRow);

        if (orientation == LAYOUT_STACKED) {
            setOrientation(VERTICAL);

        } else {
            // setMargins takes pixels, so side by side the rows are 20 + 20 = 40 px apart.
            tariffLayoutParams.setMargins(0, 0, 20, 0);
             priceLayoutParams.setMargins(20, 0, 0, 0);
            setOrientation(HORIZONTAL);
        }

        // Applied after the view was added; the input fills whatever width the label leaves in its
        // row.
        tariffInput.setLayoutParams(priceParams);
        tariffInput.setSingleLine(true);
        tariffInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The key listener accepts digits and a decimal point but no sign.
        tariffInput.setKeyListener(DigitsKeyListener.getInstance(false, true));

        // Registers this object as the watcher, so every edit parses the tariff and recomputes the
        // price.
        tariffInput.addTextChangedListener(this);
    }

    @Override
    public long getPriceById(int id) {
        // Double division keeps fractions, for example id 90 gives modifier 1.5 where integer
        // division would give 1; with tariff 1000 the price becomes 1500.
        modifier = (double) id / 60D;
        return recalculatePrice();
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Text that MoneyFormat cannot parse leaves the previous tariff in place; the
            // recalculation below runs regardless.
            int tmpTariff = MoneyFormat.parseCents(s.toString());
            if (tmpTariff != tariff) {
                tariff = tmpTariff;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recomputes before forwarding, so the external watcher sees the new price.
        recalculatePrice();

        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void applyTariff(int tariff) {
        // Setting the formatted text fires afterTextChanged, which parses it back and recomputes
        // the price.
        this.tariff = tariff;
        tariffInput.setText(MoneyFormat.formatCents((long) tariff));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public long getPriceByName(String name) {
        // For example "1.5" sets modifier 1.5; null or empty leaves it at 0, and other unparsable
        // text keeps the previous modifier.
        try {
            if (TextUtils.isEmpty(name)) {
                modifier = 0D;
            }
            modifier = Double.parseDouble(name);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return recalculatePrice();
    }

    public void addPriceValidators(List<Validator> priceValidators) {
        this.priceValidators.addAll(priceValidators);
    }

    public void addTariffValidators(List<Validator> tariffValidators) {
        this.tariffValidators.addAll(tariffValidators);
    }

    public long recalculatePrice() {
        // An empty input forces tariff to 0, so a cleared field shows price 0 even if an earlier
        // tariff was kept after a failed parse.
        if (TextUtils.isEmpty(tariffInput.getText())) {
            tariff = 0;
        }

        // The cast truncates toward zero, for example modifier 1.5 times tariff 333 is 499.5,
        // stored as 499.
        price = (long) (modifier * tariff);
        priceView.setText(MoneyFormat.formatCents(price));
        return price;
    }

    public void reset() {
        // Clearing the text already triggers a recalculation through afterTextChanged; the final
        // one runs after the modifier is also zeroed, leaving price 0.
        tariffInput.setText("");
        tariff = 0;
        modifier = 0;
        recalculatePrice();
    }

    public double getModifier() {
        return modifier;
    }

    @Override
    public long getPrice() {
        return price;
    }

    @Override
    public int getTariff() {
        return tariff;
    }

    public boolean validateFields() {

        // Icons are cleared first so marks from an earlier run disappear when every check passes.
        tariffInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        hasError = false;
        // Validators receive the raw cent value as a decimal string, for example 1250 gives
        // "1250", not the formatted text on screen.
        String tariffValue = String.valueOf(getTariff());
        for (Validator tariffValidator : tariffValidators) {
            // The first failing validator marks its input, shows its message as a long toast and
            // returns, so price validators never run after a tariff failure.
            if (!tariffValidator.validate(tariffValue)) {
                hasError = true;
                tariffInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_field, 0, 0, 0);
                Toast.makeText(getContext(), tariffValidator.getResult().resolveToMessage(getContext()), Toast.LENGTH_LONG).show();
                return false;
            }
        }

        // The price is checked as the string of its raw long value.
        String priceValue = String.valueOf(getPrice());
        for (Validator priceValidator : priceValidators) {
            if (!priceValidator.validate(priceValue)) {
                hasError = true;
                priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_field, 0, 0, 0);
                Toast.makeText(getContext(), priceValidator.getResult().resolveToMessage(getContext()), Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof PriceSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        PriceSavedState savedState = (PriceSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The price itself is not saved; it is rebuilt from tariff and modifier at the end of this
        // method.
        tariff = savedState.tariff;
        modifier = savedState.modifier;

        // A zero tariff leaves the input text untouched; setting non-zero text fires
        // afterTextChanged, which re-parses it.
        if (tariff != 0) {
            tariffInput.setText(MoneyFormat.formatCents((long) (int) tariff));
        }

        hasError = savedState.hasError;
        if (hasError) {
            // A restored error is shown on the tariff input only.
            tariffInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_field, 0, 0, 0);
        }

        // Recomputes so the price view matches the restored tariff and modifier.
        recalculatePrice();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        PriceSavedState ss = new PriceSavedState(superState);
        ss.tariff = tariff;
        ss.modifier = modifier;
        ss.hasError = hasError;

        return ss;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence input = s.subSequence(start, start + count);
        // The lookup result is not used
        int validationEntier;
        for (int i = 0, len = input.length(); i < len; i++) {
            validationEntier = "1234567890.".indexOf(input.charAt(0));

        }

        // Any edit of the tariff clears the error flag and its icon, so the mark goes away as soon
        // as the user starts correcting.
        if (hasError) {
            hasError = false;
            tariffInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the tariff input follows the enabled state; the price view stays disabled.
        tariffInput.setEnabled(enabled);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * The parcel holds tariff, modifier and error flag in that order, and the Parcel constructor
     * reads them back in the same order; writing the tariff unboxes it.
     */
    private static class PriceSavedState extends View.BaseSavedState {
        public Integer tariff;
        public double modifier;
        private boolean hasError;

        public PriceSavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(tariff);
            dest.writeDouble(modifier);
            dest.writeByte((byte) (hasError ? 1 : 0));
        }

        public PriceSavedState(Parcel in) {
            super(in);
            tariff = in.readInt();
            modifier = in.readDouble();
            hasError = in.readByte() != 0;

        }

        /**
         * Required by Parcelable so the framework can rebuild this state from a Parcel.
         */
        public static final Parcelable.Creator<PriceSavedState> CREATOR = new Parcelable.Creator<PriceSavedState>() {
            public PriceSavedState createFromParcel(Parcel source) {
                return new PriceSavedState(source);
            }

            public PriceSavedState[] newArray(int size) {
                return new PriceSavedState[size];
            }
        };
    }
}
