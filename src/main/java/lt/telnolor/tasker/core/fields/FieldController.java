/*
 * A LinearLayout that registers every BaseField in its inflated view tree and binds them to one
 * row of a content-provider table identified by a guid. Fields are keyed by view id in a
 * SparseArray, and several methods walk them by index. Saved and restored state therefore lines up
 * only while the registered set is unchanged. Setting a row guid loads that row's columns into the
 * fields. validate runs a uniqueness check, then required-field checks, then per-field extra
 * validators, and gathers messages for getGeneratedValidationMessage. The deprecated save writes
 * values back through an upsert that also sets the sync status and timestamps.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import javax.inject.Inject;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.validators.UniqueValidator;
import lt.telnolor.tasker.demo.R;
import org.threeten.bp.format.DateTimeFormatter;

public class FieldController extends LinearLayout {

    /**
     * An extra check that receives the whole controller, so it can compare several fields. It is
     * registered under the id of the field that supplied it, and that field's error message is
     * reported when it fails.
     */
    public interface FieldValidator {
        public boolean isValid(FieldController controller);
    }

    private static final String SAVED_STATE_KEY = "field_controller_saved_state";

    @Inject
    SettingsSingleton settings;

    @Inject
    Logger logger;

    private static final String TAG = FieldController.class.getSimpleName();

    private ArrayList<String> savedValues;

    /**
     * Keyed by view id, so a second field with the same id replaces the first. Index order follows
     * ascending id.
     */
    private final SparseArray<BaseField> fields;
    private String rowGuid;
    private String tableName;
    private final ContentResolver resolver;
    private final Context context;
    /**
     * Held in a set, so identical messages from several fields are reported once and the output
     * order is not fixed.
     */
    private HashSet<String> validationMessages;

    /**
     * ISO formatter used for the created and updated timestamps that save adds.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormats.isoDateTimeFormatter();

    private SparseArray<FieldValidator> validators;

    public FieldController(final Context context) {
        this(context, null);
    }

    public FieldController(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FieldController(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        AppComponentFactory.getComponent(context).inject(this);
        this.context = context;
        resolver = context.getContentResolver();
        fields = new SparseArray<>();
        validationMessages = new HashSet<>();
        validators = new SparseArray<>();
    }

    public void addField(final BaseField field) {
        // A field with no validators leaves any validator already stored under its id in place.
        this.fields.put(field.getId(), field);
        if (field.getValidators() != null)
            validators.put(field.getId(), field.getValidators());
    }

    public void resetFields() {
        final int size = fields.size();
        for (int i = 0; i < size; i++) {
            final BaseField field = fields.valueAt(i);
            field.reset();
        }
    }

    public BaseField getField(final int id) {
        return fields.get(id);
    }

    public String getFieldValue(final int id) {
        // Throws NullPointerException when no field is registered under the id.
        return fields.get(id).getValue();
    }

    /**
     * guid of row
     */
    public void restore(final Bundle state, final String guid) {
        // With saved state, only the guid and table name are recorded and the values come from the
        // Bundle, so the database is not queried and user edits are not overwritten. Without
        // state, the row is loaded from the provider.
        if (state != null) {
            setOnlyRowGuid(guid);
            restoreState(state);
        } else {
            setRowGuid(guid);
        }
    }

    public void setRowGuid(final String guid) {
        rowGuid = guid;
        setUri(guid);
    }

    public String getGeneratedValidationMessage() {
        // Joins the messages with newlines, for example "A\nB" for two messages, and returns null
        // when there are none.
        String message = null;
        if (validationMessages == null || validationMessages.size() == 0) {
            return message;
        }
        for (final String m : validationMessages) {

            if (message == null) {
                message = m;
            } else {
                message += "\n" + m;
            }

        }
        return message;
    }

    public String getRowGuid() {
        return rowGuid;
    }

    public String getTableName() {
        // Taken from the field at index 0, the smallest id, and cached afterwards. At least one
        // field must be registered before the first call.
        if (tableName == null)
            tableName = fields.valueAt(0).getTableName();
        return tableName;
    }

    public void saveState(final Bundle outState) {
        // Values are stored in ascending-id order, the same order restoreState reads them back.
        final int size = fields.size();
        savedValues = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            final String val = fields.valueAt(i).getValue();
            savedValues.add(val);
        }
        AppUtils.logSerializedSize(logger, "FieldController", savedValues);
        outState.putStringArrayList(SAVED_STATE_KEY, savedValues);
    }

    private void restoreState(final Bundle state) {
        final int size = fields.size();
        savedValues = state.getStringArrayList(SAVED_STATE_KEY);
        // A Bundle without this key restores nothing. Otherwise value i goes to field i, which
        // assumes the same fields are registered as when the state was saved.
        if (null == savedValues) {
            return;
        }

        for (int i = 0; i < size; i++) {
            final String val = savedValues.get(i);
            fields.valueAt(i).setValue(val);
        }
    }

    public void removeField(final BaseField field) {
        fields.remove(field.getId());
    }

    public void setFieldValue(final int id, final String value) {
        fields.get(id).setValue(value);
    }

    /**
     * Maps each field's column name to its current value; two fields on the same column keep the
     * later one. The check runs against the first field's table and the current rowGuid.
     */
    private boolean checkUnique() {
        final String tableName = fields.valueAt(0).getTableName();
        final Map<String, String> uniqueValues = new HashMap<>(fields.size());
        for (int i = 0; i < fields.size(); i++) {
            uniqueValues.put(( fields.valueAt(i)).getColumnName(), fields.valueAt(i).getValue());
        }
        return new UniqueValidator(resolver, settings).isUnique(tableName, rowGuid, uniqueValues);
    }

    public boolean validate() {
        validationMessages.clear();

        final int size = fields.size();

        boolean success = checkUnique();
        // A uniqueness failure returns at once with a single message, so the per-field checks do
        // not run and no field shows an error.
        if (!success) {
            validationMessages.add(getContext().getString(R.string.err_this_is_unique));
            return false;
        } else {
            // all OK, continue;
            success = true;
        }

        for (int i = 0; i < size; i++) {
            final BaseField field = fields.valueAt(i);
            // Only required fields are checked; a failing field shows its own error and adds its
            // message.
            if (field.isRequired()) {
                if (!field.isValid()) {
                    field.setError(field.getErrorMessage());
                    validationMessages.add(field.getErrorMessage());
                    success = false;
                }
            }
        }

        // Every extra validator runs even after earlier failures, so all messages are collected in
        // one pass.
        final int i = validators.size();
        for (int d = 0; d < i; d++) {
            if (!validators.valueAt(d).isValid(this)) {
                validationMessages.add(getField(validators.keyAt(d)).getErrorMessage());
                success = false;
            }
        }
        return success;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registration happens once after inflation, so only fields present in the XML at that
        // moment are picked up.
        registerFields(this);
    }

    /**
     * Registers every {@link BaseField} found in the view tree below the given group.
     */
    private void registerFields(final ViewGroup parent) {
        // The walk does not descend into a BaseField, so a BaseField nested inside another
        // BaseField is not registered separately.
        final int count = parent.getChildCount();
        for (int i = 0; i < parent.getChildCount(); ++i) {
            final View fieldView = parent.getChildAt(i);
            if (fieldView instanceof BaseField) {
                addField((BaseField) fieldView);
            } else if (fieldView instanceof ViewGroup) {
                registerFields((ViewGroup) fieldView);
            }
        }
    }

    @Deprecated
    public String save(final ContentValues override) {
        ContentValues values = new ContentValues();
        final org.threeten.bp.OffsetDateTime now = org.threeten.bp.OffsetDateTime.now(org.threeten.bp.ZoneOffset.UTC);
        final int size = fields.size();
        for (int i = 0; i < size; i++) {
            final BaseField field = fields.valueAt(i);
            field.fillContentValues(values);
        }

        if (override != null) {
            values.putAll(override);
        }

        // update
        if (rowGuid != null) {
            // Update path: the guid is forced to the current row, and updated is filled with the
            // current UTC time only if neither a field nor the override supplied it.
            values.put("guid", rowGuid);
            if (!values.containsKey("updated")) {
                final String dateToString = dateFormatter.format(now);
                logger.debug(TAG, tableName + " without UPDATED field adding new: " + dateToString);
                values.put("updated", dateToString);
            }
            final Uri uri = ProviderSchema.getUriForPath(tableName);
            upsertRow(uri, values, rowGuid);
            return rowGuid;
            // insert
        } else {
            // Insert path: a guid from a field or the override is kept, otherwise a random one is
            // generated. created and updated both default to the same UTC instant.
            if (!values.containsKey("guid")) {
                final String guid = AppUtils.randomUuid();
                values.put("guid", guid);
                logger.warn(TAG, tableName + " without GUID generating new: " + guid);
            }
            if (!values.containsKey("created")) {
                final String dateToString = dateFormatter.format(now);
                logger.debug(TAG, tableName + " without CREATED field adding new: " + dateToString);
                values.put("created", dateToString);
            }
            if (!values.containsKey("updated")) {
                final String dateToString = dateFormatter.format(now);
                logger.debug(TAG, tableName + " without UPDATED field adding new: " + dateToString);
                values.put("updated", dateToString);
            }
            final Uri uri = ProviderSchema.getUriForPath(tableName);
            final String guid = values.getAsString("guid");
            upsertRow(uri, values, guid);
            // Records the new guid and reloads the fields from the row just written.
            setUri(guid);
            return guid;
        }
    }

    /**
     * Looks up the row's sync status by guid. An existing row marked CREATED or MODIFIED keeps its
     * status, and any other existing row gets _dataStatus 2 before the update. A missing row is
     * inserted with _dataStatus 1. The cursor is closed before writing on both paths.
     */
    private String upsertRow(final Uri uri, final ContentValues values, final String guid) {
        final Cursor c = resolver.query(uri, new String[]{"_dataStatus"}, "guid = ?", new String[]{guid}, null);
        Preconditions.checkNotNull(c);
        if (c.moveToFirst()) {
            // update
            final ChangeStatus dataStatus = ChangeStatus.fromInteger(c.getInt(0));
            c.close();
            final String where = String.format("%s = ?", "guid");
            final String[] whereArgs = {guid};
            switch (dataStatus) {
                case CREATED:
                case MODIFIED:
                    break;
                default:
                    values.put("_dataStatus", 2);
            }
            resolver.update(uri, values, where, whereArgs);
        } else {
            c.close();
            // insert
            values.put("_dataStatus", 1);
            resolver.insert(uri, values);
        }
        return guid;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Forwards the state to every registered field without changing this layout's own enabled
        // flag.
        int size = fields.size();
        for (int i = 0; i < size; i++) {
            BaseField field = fields.valueAt(i);
            field.setEnabled(enabled);
        }
    }

    public void setUri(final Uri uri) {
        loadValues();
    }

    private void setUri(final String guid) {
        setOnlyRowGuid(guid);
        loadValues();
    }

    /**
     * Calling getTableName here caches the table name before loadValues and save read the field
     * directly.
     */
    private void setOnlyRowGuid(final String guid) {
        rowGuid = guid;
        getTableName();
    }

    /**
     * The projection is guid plus one column per field. Nothing is queried while rowGuid is null.
     * When the row exists, only non-empty column values are applied, so an empty or null column
     * leaves the field's current value unchanged.
     */
    private void loadValues() {

        final int size = fields.size();
        int i;
        final String[] columns = new String[size + 1];
        columns[0] = "guid";
        for (i = 0; i < size; i++) {
            columns[i + 1] = fields.valueAt(i).getColumnName();
        }
        if (rowGuid != null) {
            final String selection = "guid = ? ";
            final String[] selectionArgs = {rowGuid};

            final Uri uri = ProviderSchema.getUriForPath(tableName);

            final Cursor cursor = resolver.query(uri, columns, selection, selectionArgs, null);

            if (cursor.moveToFirst()) {

                for (i = 0; i < size; i++) {

                    final BaseField field = fields.valueAt(i);

                    final String value = cursor.getString(cursor.getColumnIndex(field.getColumnName()));

                    if (!TextUtils.isEmpty(value))
                        field.setValue(value);
                }
            }

            cursor.close();
        }
    }
}
