/*
 * Adds a read-only row showing the price plus VAT to a price field. Each recalculatePrice call
 * takes the base price from the superclass, adds the VAT percentage read from injected settings,
 * stores the sum and shows it formatted from cents. validateFields runs the superclass checks
 * first, then runs any added validators on the stored VAT-inclusive amount. It stops at the first
 * failure with an error icon and a toast. Settings are injected only outside the layout editor.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.tariff.TariffSource;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.MoneyFormat;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.demo.R;

public class PriceFieldWithVat extends PriceField implements TariffSource.IdTariffSource, TariffSource.NamedTariffSource {

    private final static String logTag = PriceFieldWithVat.class.getSimpleName();

    protected EditText vatInput;
    /**
     * VAT-inclusive amount in cents from the last recalculatePrice call; it stays zero before the
     * first call.
     */
    protected long priceWithVat;

    @Inject
    SettingsSingleton settings;

    private List<Validator> validators = new ArrayList<>();

    public PriceFieldWithVat(Context context) {
        this(context, null);
    }

    public PriceFieldWithVat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceFieldWithVat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!this.isInEditMode()) {
            // Skipped in the layout editor, so settings stays null there and getVat cannot be
            // used.
            AppComponentFactory.getComponent(getContext()).inject(this);
        }

        TextView tr = new TextView(context);
        tr.setText(R.string.hnt_price_price_vat_caption);
        AppUtils.setTextAppearanceCompat(tr, context, R.style.BaseMediumText);
        // Reuses layout params inherited from the superclass so this row lines up with the price
        // row above it.
        tr.setLayoutParams(tariffParams);


        vatInput = new EditText(context);
        vatInput.setLayoutParams(priceParams);
        // Disabled because the value is only computed and shown, never typed.
        vatInput.setEnabled(false);


        LinearLayout priceLayout = new LinearLayout(this.context);
        priceLayout.setOrientation(LinearLayout.HORIZONTAL);
        priceLayout.setLayoutParams(priceLayoutParams);
        priceLayout.setBackgroundResource(R.drawable.selector_edit_not_required);

        vatInput.setBackgroundColor(Color.TRANSPARENT);

        priceLayout.addView(tr);
        priceLayout.addView(vatInput);

        this.addView(priceLayout);
    }

    private double getVat() {
        return this.settings.getVat();
    }

    @Override
    public long recalculatePrice() {

        long price = super.recalculatePrice();

        // For example, if price is 10000 and percentOf(10000, VAT) gives 2100, priceWithVat
        // becomes 12100.
        priceWithVat = MoneyFormat.percentOf(price, getVat()) + price;

        this.vatInput.setText(MoneyFormat.formatCents(priceWithVat));

        // Returns the base price, not the VAT-inclusive one; callers that need the total use
        // getPriceWithVat.
        return price;
    }

    public long getPriceWithVat() {
        return priceWithVat;
    }

    @Override
    public boolean validateFields() {

        // Cleared first so an icon from an earlier call does not stay when the superclass check
        // fails and returns early.
        vatInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        if (!super.validateFields()) {
            return false;
        }

        hasError = false;

        // Validators get the cents value from the last recalculatePrice as a decimal string, such
        // as "12100". It is not recalculated here.
        String priceValue = String.valueOf(getPriceWithVat());

        for (Validator validator : this.validators) {
            if (!validator.validate(priceValue)) {
                hasError = true;
                lt.telnolor.tasker.core.validators.results.ValidationResult res = validator.getResult();
                vatInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_validation_error, 0, 0, 0);
                Toast.makeText(getContext(), res.resolveToMessage(getContext()), Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;
    }

    public void addValidators(List<Validator> validators) {
        // Appends, so repeated calls pile up, and a validator added twice runs twice.
        this.validators.addAll(validators);
    }

}
