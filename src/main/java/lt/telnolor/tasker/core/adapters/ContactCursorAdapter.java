/*
 * Binds one contact row of a cursor-backed list. bindView reads the guid, name, position, phone
 * and email columns from the current cursor row, fills the row's label fields and sets up the
 * taps. Taps on the row and on the edit button go back to the ContactRowListener with the row's
 * guid. The phone and email buttons start a call or an email through AppUtils, using the
 * constructor's context. The ClientConfiguration decides whether the edit button is shown.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

/**
 * Kontaktų sąrašo eilutės atvaizdavimas
 */
public class ContactCursorAdapter extends ColumnBindingCursorAdapter {

    /**
     * Receives the open and edit callbacks; it is checked in the constructor, so the click
     * handlers call it without a null test.
     */
    private ContactRowListener listener;
    /**
     * Context kept from the constructor; calls, emails and text appearance use it rather than the
     * context passed to bindView.
     */
    private Context context;
    private final ClientConfiguration settings;

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return super.newView(context, cursor, parent);
    }

    /**
     * kontaktų cursor adapter konstruktorius
     * 
     * @param context
     * @param layout
     * @param c
     * @param value
     */
    public ContactCursorAdapter(final Context context, int layout, Cursor c, int value,
            ContactRowListener contactRowListener, ClientConfiguration settings) {
        super(context, layout, c, value);
        // Arguments can only be checked after the super call, which Java requires to come first.
        Preconditions.checkNotNull(settings);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(contactRowListener);
        this.context = context;
        this.listener = contactRowListener;
        this.settings = settings;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // Columns are read by name on each bind, so the cursor must contain guid, firstName,
        // lastName, position, phone and email; guid is kept final for the click handlers.
        final String guid = cursor.getString(cursor.getColumnIndex("guid"));
        final String firstName =
                cursor.getString(cursor.getColumnIndex("firstName"));
        final String lastName =
                cursor.getString(cursor.getColumnIndex("lastName"));
        final String position =
                cursor.getString(cursor.getColumnIndex("position"));
        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
        // Rows are recycled, so the listener is replaced on every bind to point at this row's
        // guid.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpen(guid);
            }
        });
        TextView nameField = (BaseLabelField) view.findViewById(R.id.name_field);
        TextView phoneNumberField = (BaseLabelField) view.findViewById(R.id.phone_number);
        TextView positionField = (BaseLabelField) view.findViewById(R.id.position_field);
        TextView emailField = (BaseLabelField) view.findViewById(R.id.email);

        ImageButton editButton = (ImageButton) view.findViewById(R.id.edit_button);

        // Each branch sets visibility both ways because a recycled view may still carry the
        // previous row's state.
        if (!TextUtils.isEmpty(position)) {
            positionField.setVisibility(View.VISIBLE);
            positionField.setText(position);
        } else
            positionField.setVisibility(View.GONE);

        // The last name is appended only when present, e.g. "Ann" and "Lee" give "Ann Lee", and
        // "Ann" with an empty last name gives "Ann".
        String fullName = firstName;
        if (!TextUtils.isEmpty(lastName)) {
            fullName += " " + lastName;
        }
        nameField.setText(fullName);

        final String phone = cursor.getString(cursor.getColumnIndex("phone"));
        // With no phone the text field is GONE and frees its space, while the button below becomes
        // INVISIBLE so the button column keeps its width.
        if (TextUtils.isEmpty(phone)) {
            phoneNumberField.setVisibility(View.GONE);
        } else {
            phoneNumberField.setVisibility(View.VISIBLE);
            phoneNumberField.setText(phone);
        }

        ImageButton phoneButton = (ImageButton) view.findViewById(R.id.phone_button);

        // The phone button is only handled when the layout contains it.
        if (phoneButton != null) {
            if (!TextUtils.isEmpty(phone)) {
                phoneButton.setVisibility(View.VISIBLE);
                phoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.callPhone(ContactCursorAdapter.this.context, phone);
                    }
                });
            } else
                phoneButton.setVisibility(View.INVISIBLE);

        }

        ImageButton emailButton = (ImageButton) view.findViewById(R.id.email_button);

        final String email = cursor.getString(cursor.getColumnIndex("email"));
        if (TextUtils.isEmpty(email)) {
            emailButton.setVisibility(View.INVISIBLE);
            emailField.setVisibility(View.GONE);
        } else {
            emailField.setVisibility(View.VISIBLE);
            emailButton.setVisibility(View.VISIBLE);
            emailField.setText(email);
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.sendEmail(ContactCursorAdapter.this.context, email);
                }
            });
        }

        // All four fields get the same style again on every bind.
        nameField.setTextAppearance(this.context, R.style.BaseMediumText);
        phoneNumberField.setTextAppearance(this.context, R.style.BaseMediumText);
        positionField.setTextAppearance(this.context, R.style.BaseMediumText);
        emailField.setTextAppearance(this.context, R.style.BaseMediumText);

        if (editButton != null) {
            // Edit is visible only when responsible persons are enabled in the client
            // configuration; the click listener is attached either way.
            editButton.setVisibility(settings.isResponsiblePersonsEnabled() ? View.VISIBLE : View.INVISIBLE);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(guid);
                }
            });
        }
    }

    /**
     * Both callbacks receive the contact's guid as contactId.
     */
    public interface ContactRowListener {
        void onEdit(String contactId);

        void onOpen(String contactId);

    }
}
