/*
 * Connects a ChipsField with a given view id to responsible-person data held by a content
 * provider. After dependency injection, initialize finds the field, registers this object as its
 * controller and reattaches any picker dialog already shown under TAG. loadFromProvider fills
 * chips from a join query for the provider's object guid. openPicker builds a SQL selection that
 * excludes chips already chosen and opens ResponsiblePersonsDialog, whose selection comes back
 * through onResponsiblePersonSelected as a new chip. saveItemsFromChipsField compares the chips
 * with the stored link rows and writes inserts, updates and soft-deletes as one batch.
 */
package lt.telnolor.tasker.core.fields.controllers;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.common.base.Strings;

import org.threeten.bp.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonListener;
import lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonsDialog;
import lt.telnolor.tasker.core.fields.user.ChipsField;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.joins.ObjectResponsiblePersonJoin;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.UriQueryBuilder;
import lt.telnolor.tasker.demo.R;

/**
 *
 * Handles chips interaction for {@link ResponsiblePersonEntity} and {@link ResponsiblePersonsDialog}.
 * Updates chips field and updates {@link ObjectResponsiblePersonEntity} on save.
 */
public class ResponsiblePersonChips implements ChipsActions<String>, ResponsiblePersonListener {
    /**
     * Fragment tag used both to show the picker and to find it again in initialize.
     */
    private static final String TAG = ResponsiblePersonChips.class.getSimpleName() + "_tag";
    /**
     * Filled by AppComponentFactory in initialize, so it is null until that call has run.
     */
    @Inject
    ResponsiblePersonRepository dao;
    protected final View rootView;
    protected final FragmentManager fragmentManager;
    protected final Context context;
    protected final ContentResolver contentResolver;
    protected final ActivityCallback hostActivity;
    protected final int fieldId;
    protected ChipsField chipsField;
    private final ChipsProvider provider;
    /**
     * Replaced on every openPicker, and looked up again by TAG in initialize, so a dialog the
     * FragmentManager restored still sends its result here.
     */
    private ResponsiblePersonsDialog picker;
    //DialogFragment
    public ResponsiblePersonChips(DialogFragment host, int fieldId, ChipsProvider provider) {
        // All three constructors differ only in where the view, context and FragmentManager come
        // from. The host activity must implement ActivityCallback or the cast throws, provider
        // must be non-null, and the view must already exist for initialize to search it.
        this.fieldId = fieldId;
        this.contentResolver = host.getActivity().getContentResolver();
        this.rootView = host.getView();
        this.hostActivity = (ActivityCallback) host.getActivity();
        this.context = host.getActivity();
        this.fragmentManager = host.getFragmentManager();
        this.provider = Objects.requireNonNull(provider, "provider is null");
        initialize();
    }
    //Fragment
    public ResponsiblePersonChips(Fragment host, int fieldId, ChipsProvider provider) {
        this.fieldId = fieldId;
        this.contentResolver = host.getActivity().getContentResolver();
        this.rootView = host.getView();
        this.hostActivity = (ActivityCallback) host.getActivity();
        this.context = host.getActivity();
        this.fragmentManager = host.getFragmentManager();
        this.provider = Objects.requireNonNull(provider, "provider is null");
        initialize();
    }
    //Activity
    public ResponsiblePersonChips(Activity host, int fieldId, ChipsProvider provider) {
        this.fieldId = fieldId;
        this.contentResolver = host.getContentResolver();
        this.rootView = host.getWindow().getDecorView().findViewById(android.R.id.content);
        this.hostActivity = (ActivityCallback) host;
        this.context = host;
        this.fragmentManager = host.getFragmentManager();
        this.provider = Objects.requireNonNull(provider, "provider is null");
        initialize();
    }

    /**
     * Skips null parts and adds ", " only when text is already present: first "A" and last "B"
     * give "A, B", only "B" gives "B", and two nulls give "".
     */
    private void appendIfNotNull(StringBuilder stringBuilder, String string) {
        if (string == null) {
            return;
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.append(", ");
        }
        stringBuilder.append(string);
    }

    /**
     * Builds one placeholder for the client guid plus one "guid != ?" per excluded guid, so the
     * argument array needs size + 1 entries with the client guid first. For size 2 the result is:
     * responsiblePerson.deleted = 0 AND responsiblePerson.clientGuid = ? AND
     * responsiblePerson.guid != ? AND responsiblePerson.guid != ?. Size 0 keeps only the first two
     * conditions, and a negative size throws IllegalArgumentException.
     */
    static String buildWhereClause(String index, int size) {

        Preconditions.checkNotEmpty(index, "clientGuid is bad");

        if (size < 0) {
            throw new IllegalArgumentException("invalid size");
        }
        final StringBuilder builder = new StringBuilder();
        final String $table = "responsiblePerson";
        builder.append(String.format("%s.%s = %s", $table, "deleted", 0))
                .append(" AND ")
                .append(String.format("%s.%s = ?", $table, "clientGuid"));
        for (int i = 0; i < size; i++) {
            builder.append(" AND ").
                    append(String.format("%s.%s != ?", $table, "guid"));
        }
        return builder.toString();
    }

    /**
     * Failures from the batch are printed and not rethrown, so callers cannot tell whether the
     * save succeeded.
     */
    private void applyBatch(ArrayList<ContentProviderOperation> operations) {
        try {
            contentResolver.applyBatch("lt.telnolor.tasker.demo.contentprovider", operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the responsible person's guid, not the link row's guid, and returns the first
     * match or null.
     */
    private ObjectResponsiblePersonEntity findExistingEntity(List<ObjectResponsiblePersonEntity> entities, ChipsField.Chip2 chip) {
        for (ObjectResponsiblePersonEntity entity : entities) {
            if (entity.getResponsiblePersonGuid().equals(chip.guid)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Injection has to come first because openPicker uses dao. Throws IllegalArgumentException
     * when no ChipsField with fieldId is found under the root view.
     */
    private void initialize() {
        AppComponentFactory.getComponent(context).inject(this);

        findChipsField((ViewGroup) rootView);

        if (chipsField == null) {
            throw new IllegalArgumentException("chipsField is not found");
        }

        this.picker = (ResponsiblePersonsDialog) fragmentManager.findFragmentByTag(TAG);
        if (picker != null) {
            picker.setListener(this);
        }
    }

    /**
     * Selects every link row for the object without a deleted filter. As a result, a soft-deleted
     * link whose person is chosen again is updated back to deleted=false instead of getting a
     * second row.
     */
    private List<ObjectResponsiblePersonEntity> loadObjectResponsiblePersons(String objectGuid) {
        final Cursor cursor = contentResolver.query(ProviderSchema.getContentUri(ObjectResponsiblePersonEntity.class),
                null, String.format("%s = ?", "objectGuid"),
                new String[]{objectGuid}, null);
        final List<ObjectResponsiblePersonEntity> result = new ArrayList<>(cursor.getCount());
        try {
            if (cursor.moveToFirst()) {
                do {
                    result.add(new ObjectResponsiblePersonEntity(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    //finds chipsField dependable on fieldId provided in constructor
    private void findChipsField(ViewGroup viewGroup) {

        // A ChipsField whose id differs from fieldId is skipped and its children are not searched.
        // Only non-field ViewGroups are searched further.
        for (int i = 0, l = viewGroup.getChildCount(); i < l; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ChipsField) {
                if (view.getId() == fieldId) {
                    chipsField = (ChipsField) view;
                    chipsField.setChipsController(this);
                    return;
                }
            } else if (view instanceof ViewGroup) {
                findChipsField((ViewGroup) view);
            }
        }
    }

    /**
     * Example: stored links for persons A and B and chips for B and C give an update for B, an
     * insert with a new random guid for C, and a soft-delete update for A. Every chip row gets
     * created and updated set to now, including rows that already existed. The passed-in
     * existingEntities list is changed in place.
     */
    private void syncObjectResponsiblePersons(List<ObjectResponsiblePersonEntity> existingEntities,
                                         List<ChipsField.Chip2> chips, String objectGuid) {
        OffsetDateTime now = OffsetDateTime.now();
        ArrayList<ContentProviderOperation> toSave = new ArrayList<>();
        List<ObjectResponsiblePersonEntity> entitiesToRemove = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        ObjectResponsiblePersonEntity entity;
        for (ChipsField.Chip2 chip : chips) {
            final ObjectResponsiblePersonEntity existingEntity = findExistingEntity(existingEntities, chip);
            if (existingEntity == null) {
                entity = new ObjectResponsiblePersonEntity();
                entity.setGuid(AppUtils.randomUuid());
                builder = ContentProviderOperation.newInsert(ProviderSchema.getContentUri(ObjectResponsiblePersonEntity.class));
                entity.setDataCreated();
            } else {
                entity = existingEntity;
                entitiesToRemove.add(entity);
                entity.setDataModified();
                builder = ContentProviderOperation.newUpdate(ProviderSchema.getContentUri(ObjectResponsiblePersonEntity.class))
                        .withSelection("guid = ? ", new String[]{entity.index()});
            }

            entity.setResponsiblePersonGuid(chip.guid);
            entity.setDeleted(false);
            entity.setCreated(now);
            entity.setUpdated(now);
            entity.setObjectGuid(objectGuid);
            toSave.add(builder.withValues(entity.getDbValues()).build());
        }
        // Removes the matched rows so that only links with no chip are left for the soft-delete
        // loop below.
        existingEntities.removeAll(entitiesToRemove);
        entitiesToRemove.clear();
        for (ObjectResponsiblePersonEntity e : existingEntities) {
            entity = e;
            entitiesToRemove.add(entity);
            entity.setDeleted(true);
            entity.setDataModified();
            builder = ContentProviderOperation.newUpdate(ProviderSchema.getContentUri(ObjectResponsiblePersonEntity.class))
                    .withSelection("guid = ? ", new String[]{entity.index()})
                    .withValues(entity.getDbValues());
            toSave.add(builder.build());
        }
        existingEntities.removeAll(entitiesToRemove);
        entitiesToRemove.clear();
        applyBatch(toSave);
    }

    @Override
    public void openPicker() {
        // A null client guid stops here, because buildWhereClause would reject it.
        String index = provider.getClientGuid();
        if (index == null) {
            android.widget.Toast.makeText(this.context, R.string.err_no_more_responsible_person, Toast.LENGTH_SHORT).show();
            return;
        }
        final ArrayList<ChipsField.Chip2> selectedChips = chipsField.getSelectedChips();
        int size = selectedChips.size();
        // The client guid goes in slot 0 and the chip guids in slots 1..size, matching the
        // placeholder order from buildWhereClause.
        String[] selectedGuids = new String[size + 1];
        selectedGuids[0] = index;
        int i = 1;
        for (ChipsField.Chip2 chip : selectedChips) {
            selectedGuids[i] = String.valueOf(chip.guid);
            i += 1;
        }
        String selection = buildWhereClause(index, size);
        // A non-positive id is taken to mean that no person is left to pick, so the dialog is not
        // opened and the same message as above is shown.
        long id = dao.findIdByGuids(selection, selectedGuids);

        if (id <= 0) {
            android.widget.Toast.makeText(this.context, R.string.err_no_more_responsible_person, Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle extra = new Bundle(1);
        extra.putString("KEY_TITLE", this.context.getString(R.string.lbl_responsible_person));
        extra.putString("KEY_SELECTION", selection);
        extra.putString("KEY_TABLE", "responsiblePerson");
        extra.putString("KEY_ORDER", "firstName ASC");
        extra.putStringArray("KEY_COLUMNS", ProviderSchema.getColumns(ResponsiblePersonEntity.class));
        extra.putStringArray("KEY_SELECTION_ARGS", selectedGuids);
        picker = new ResponsiblePersonsDialog();
        picker.setListener(this);
        picker.setExtra(extra);
        // Showing under TAG lets initialize find this dialog again.
        picker.show(fragmentManager, TAG);
    }

    @Override
    public void clearChips() {
        if (chipsField == null) {
            return;
        }
        chipsField.clear();
    }

    /**
     * Adds one chip per joined person and refreshes the field only once at the end. Does nothing
     * when the field is missing or the object guid is null or empty.
     */
    @Override
    public void loadFromProvider() {

        if (chipsField == null) {
            return;
        }

        String objectGuid = provider.getObjectGuid();

        if (Strings.isNullOrEmpty(objectGuid)) {
            return;
        }

        final List<ResponsiblePersonEntity> persons = queryResponsiblePersons(objectGuid);

        for (ResponsiblePersonEntity person : persons) {
            StringBuilder name = new StringBuilder();
            appendIfNotNull(name, person.getFirstName());
            appendIfNotNull(name, person.getLastName());
            // Chip labels use the same comma-joined name that onResponsiblePersonSelected builds.
            chipsField.addChip(new ChipsField.Chip2(person.index(), name.toString()));
        }
        chipsField.updateChips();
    }

    /**
     * Refreshes the field after each single chip. For bulk loads, loadFromProvider adds all chips
     * and refreshes once instead.
     */
    @Override
    public void addChip(String index, String name) {
        chipsField.addChip(new ChipsField.Chip2(index, name));
        chipsField.updateChips();
    }

    @Override
    public void onResponsiblePersonSelected(ResponsiblePersonEntity item) {

        StringBuilder name = new StringBuilder();

        appendIfNotNull(name, item.getFirstName());
        appendIfNotNull(name, item.getLastName());

        if (picker != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the host's state has been saved.
            picker.dismissAllowingStateLoss();
        }
        addChip(item.index(), name.toString());
    }

    /**
     * The object guid is written into the SQL text rather than bound, so it goes through
     * sqlEscapeString. Deleted persons and deleted link rows are excluded, and the newest persons
     * come first.
     */
    protected List<ResponsiblePersonEntity> queryResponsiblePersons(String objectGuid) {

        final String joinFilter = String.format(
                "%s.%s = %s",
                "objectResponsiblePeople",
                "objectGuid",
                DatabaseUtils.sqlEscapeString(objectGuid));


        final String personFilter = String.format(
                "%s.%s = 0",
                "responsiblePerson",
                "deleted");

        final String entriesJoinFilter = String.format(
                "%s.%s = 0", "objectResponsiblePeople",
                "deleted");

        return UriQueryBuilder.FACTORY.from(ObjectResponsiblePersonJoin.URI)
                .columns(ObjectResponsiblePersonJoin.OBJECT_RESPONSIBLE_PERSON_JOIN_COLUMNS)
                .selection(joinFilter +
                        " AND " + personFilter +
                        " AND " + entriesJoinFilter).sortOrder("responsiblePerson.created DESC ")
                .query(this.contentResolver, new UriQueryBuilder.Processor<List<ResponsiblePersonEntity>>() {
                    @Override
                    public List<ResponsiblePersonEntity> call(Cursor cursor) {

                        List<ResponsiblePersonEntity> list = new ArrayList<>(cursor.getCount());
                        if (cursor.moveToFirst()) {
                            do {
                                list.add(new ResponsiblePersonEntity(cursor));
                            } while (cursor.moveToNext());
                        }
                        return list;
                    }

                });

    }

    /**
     * Does nothing when the field is missing or the guid is null or empty. Otherwise it loads
     * every stored link for the object and syncs those rows with the chips currently selected.
     */
    @Override
    public void saveItemsFromChipsField(String objectGuid) {

        if (chipsField == null) {
            return;
        }

        if (Strings.isNullOrEmpty(objectGuid)) {
            return;
        }

        final List<ObjectResponsiblePersonEntity> objectEntriesEntities = loadObjectResponsiblePersons(objectGuid);

        final ArrayList<ChipsField.Chip2> chips = chipsField.getSelectedChips();

        syncObjectResponsiblePersons(objectEntriesEntities, chips, objectGuid);

    }

}
