/*
 * Text view that reads one row from a content provider and shows chosen columns as "Label: value"
 * lines, with formatting set per column. The constructor reads three string-array resources from
 * layout attributes: column names, labels and optional types, matched by index. loadDetails
 * queries the row by guid and passes each non-empty value through formatValue. It also joins the
 * address and city into addressText. A long press, when that address is non-empty, opens a popup
 * menu that can copy the address or open it on a map; email and phone values become clickable
 * spans.
 */
package lt.telnolor.tasker.core.fields.lookup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.common.base.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.OffsetDateTime;

public class BigTextDetails extends AppCompatTextView implements PopupMenu.OnMenuItemClickListener {
    private static final String TAG = BigTextDetails.class.getSimpleName();
    /**
     * dateFormatter parses stored values for both date types. dateTimeFormatter formats output for
     * "dateTime" columns and timeFormatter formats output for "date" columns.
     */
    protected org.threeten.bp.format.DateTimeFormatter dateFormatter = DateTimeFormats.isoDateTimeFormatter();
    protected org.threeten.bp.format.DateTimeFormatter dateTimeFormatter = DateTimeFormats.dateTimeMinutesFormatter();
    protected org.threeten.bp.format.DateTimeFormatter timeFormatter = DateTimeFormats.dateFormatter();
    /**
     * Projection for the query. Index i lines up with columnLabels[i] and columnTypes[i], so the
     * label and type arrays must be at least as long as this one.
     */
    protected String[] columnNames;
    protected String[] columnLabels;
    /**
     * Null when no types attribute is set; every value is then shown as plain text.
     */
    protected String[] columnTypes;
    protected Context context;
    /**
     * Set by each loadDetails call. When it is empty, the long-press menu is not offered.
     */
    private String addressText;

    public BigTextDetails(Context context) {
        this(context, null);
    }

    public BigTextDetails(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigTextDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int columnsArray = -1;
        int columnKeysArray = -1;
        int columnTypesArray = -1;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BigTextDetails, 0, 0);

        try {
            // Each lookup defaults to -1, which this class treats as attribute not set.
            columnsArray = typedArray.getResourceId(R.styleable.BigTextDetails_bigTextDetailsColumns, -1);
            columnKeysArray = typedArray.getResourceId(R.styleable.BigTextDetails_bigTextDetailsColumnKeys, -1);
            columnTypesArray = typedArray.getResourceId(R.styleable.BigTextDetails_bigTextDetailsColumnTypes, -1);

        } catch (Exception e) {
        } finally {
            typedArray.recycle();
        }

        // Without names or labels the view has no projection and no line text, so construction
        // fails here.
        if (columnsArray == -1 || columnKeysArray == -1) {
            throw new IllegalStateException("columnsArray or columnKeysArray must be defiend");
        }

        columnNames = context.getResources().getStringArray(columnsArray);
        columnLabels = context.getResources().getStringArray(columnKeysArray);

        if (columnTypesArray != -1) {
            columnTypes = context.getResources().getStringArray(columnTypesArray);
        }

        // LinkMovementMethod lets taps reach the ClickableSpan objects that formatValue adds.
        // Without it, email and phone values would not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Strings.isNullOrEmpty(addressText)) {
                    return false; //continue propagation
                }

                showPopupMenu(v);
                return true; //break propagation
            }
        });
    }

    private void copyAddress() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label reuses the copied-message string. The clip text is the address built by
        // loadDetails.
        ClipData clip = ClipData.newPlainText(getContext().getString(R.string.msg_address_copied), addressText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), R.string.msg_address_copied, Toast.LENGTH_LONG).show();
    }

    private void openMap() {
        try {
            // URL encoding turns spaces into '+' and commas into %2C, so "5 Oak Rd, Springfield"
            // becomes "5+Oak+Rd%2C+Springfield". If encoding fails, the exception is swallowed and
            // no map opens.
            String urlEncoded = URLEncoder.encode(addressText, "utf-8");
            AppUtils.openUrl(getContext(), "http://maps.lt/map/default.aspx#q=" + urlEncoded);
        } catch (UnsupportedEncodingException ignore) {
        }
    }

    /**
     * Only the first matching row is used. The cursor is closed before the text is set.
     */
    public void loadDetails(final String tableName, final String remId) {
        Cursor cursor = context.getContentResolver().query(
                ProviderSchema.getUriForPath(tableName),
                columnNames,
                "guid =?",
                new String[]{remId},
                null
        );

        SpannableStringBuilder sb = new SpannableStringBuilder();
        StringBuilder sbAddress = new StringBuilder();

        if (cursor.moveToFirst()) {
            // Records whether any value has been written yet, so a newline goes between lines but
            // never before the first one.
            boolean noValue = true;

            for (int i = 0; i < columnNames.length; i++) {
                CharSequence value = cursor.getString(cursor.getColumnIndex(columnNames[i]));

                if (!TextUtils.isEmpty(value)) {
                    if (!noValue) {
                        sb.append("\n");
                    }
                    noValue = false;

                    // Address and city are taken raw, before formatValue, and joined in column
                    // order. Address "5 Oak Rd" then city "Springfield" gives "5 Oak Rd,
                    // Springfield"; if city comes first, the address is appended after it with no
                    // separator.
                    if (columnNames[i].equals("address") || columnNames[i].equals("address")) {
                        sbAddress.append(value);
                    }

                    if (columnNames[i].equals("city") || columnNames[i].equals("city")) {
                        if (sbAddress.length() > 0) {
                            sbAddress.append(", ");
                        }

                        sbAddress.append(value);
                    }

                    if (columnTypes != null) {
                        // Formatting happens only when a types array exists; otherwise the value
                        // stays the raw string.
                        value = formatValue(value, columnTypes[i]);
                    }

                    sb.append(columnLabels[i] + ": ");

                    // For html columns the value starts on a new line below its label. Every other
                    // type follows the label on the same line.
                    String type = columnTypes != null ? columnTypes[i] : "string";
                    switch (type) {
                        case "html":
                            sb.append("\n");
                    }
                    sb.append(value);
                }
            }
        }


        cursor.close();

        // No row, or a row whose columns are all empty, clears the text and hides the view.
        if (!TextUtils.isEmpty(sb)) {
            setText(sb);
            setVisibility(VISIBLE);
        } else {
            setText("");
            setVisibility(GONE);
        }

        // Set even when nothing was found, so an empty result also turns off the long-press menu.
        addressText = sbAddress.toString();
    }

    /**
     * An empty value is returned untouched before the type is checked, so empty values never reach
     * the type exceptions. The result may carry spans.
     */
    protected CharSequence formatValue(CharSequence value, String type) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }

        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("type can not be empty in BigTextDetails class");
        }

        Object result;
        switch (type) {
            case "html":
                result = Html.fromHtml(value.toString());
                break;
            case "email":
                SpannableString emailSpan = new SpannableString(value);
                emailSpan.setSpan(new EmailSpan(value), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = emailSpan;
                break;
            case "phone":
                SpannableString phoneSpan = new SpannableString(value);
                phoneSpan.setSpan(new PhoneSpan(value), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = phoneSpan;
                break;
            case "date":
                try {
                    // A value that does not match dateFormatter is shown as stored instead of
                    // failing.
                    OffsetDateTime date = OffsetDateTime.parse(value.toString(), dateFormatter);
                    result = timeFormatter.format(date);
                } catch (DateTimeParseException e) {
                    e.printStackTrace();
                    result = value;
                }
                break;
            case "dateTime":
                try {
                    OffsetDateTime date = OffsetDateTime.parse(value.toString(), dateFormatter);
                    result = dateTimeFormatter.format(date);
                } catch (DateTimeParseException e) {
                    e.printStackTrace();
                    result = value;
                }
                break;
            case "string":
                result = value;
                break;
            // Any type other than html, email, phone, date, dateTime and string throws. A typo in
            // the types array therefore fails on the first non-empty value in that column.
            default:
                throw new IllegalArgumentException("such type '" + type + "' is not implemented in BigTextDetails class");
        }

        return (CharSequence) result;
    }

    /**
     * Item clicks come back to onMenuItemClick through the listener set here.
     */
    public void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_big_text_details, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Both handled items read addressText from the latest loadDetails call, and any other item
        // id is ignored. Returning false leaves the event unconsumed.
        switch (item.getItemId()) {
            case R.id.addressCopy:
                copyAddress();
                break;
            case R.id.browserMapLt:
                openMap();
                break;
        }
        return false;
    }

    /**
     * Clickable span over a whole email value. A tap hands the text to AppUtils.sendEmail, and the
     * span is drawn blue with no underline.
     */
    static class EmailSpan extends ClickableSpan {
        CharSequence text;

        public EmailSpan(CharSequence text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            AppUtils.sendEmail(widget.getContext(), text.toString());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.BLUE);
        }
    }

    /**
     * Same as EmailSpan, but a tap passes the text to AppUtils.callPhone.
     */
    static class PhoneSpan extends ClickableSpan {
        CharSequence text;

        public PhoneSpan(CharSequence text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            AppUtils.callPhone(widget.getContext(), text.toString());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.BLUE);
        }
    }
}
