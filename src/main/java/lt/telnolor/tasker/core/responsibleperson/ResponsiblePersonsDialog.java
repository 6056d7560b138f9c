/*
 * Shows a list of responsible persons loaded by a CursorLoader whose source, columns, selection
 * and order all come from the fragment arguments. setExtra stores those arguments; createContent
 * injects dependencies, copies them into fields, builds the ContactCursorAdapter and starts the
 * loader; the loader callbacks then hand each cursor to the adapter. Row actions come back through
 * ContactRowListener: opening a row looks the person up and passes it to the listener, while
 * editing opens a separate contact person dialog. Without arguments the view is built, but no
 * adapter or loader is created.
 */
package lt.telnolor.tasker.core.responsibleperson;

import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import javax.inject.Inject;
import lt.telnolor.tasker.core.adapters.ContactCursorAdapter;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.lookup.dialog.BaseDialog;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.demo.R;

public class ResponsiblePersonsDialog extends BaseDialogFragment
        implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, ContactCursorAdapter.ContactRowListener {

    // -------------------------------------------------------------------------------------------//
    // Class constants
    // -------------------------------------------------------------------------------------------//
    public final static String ARG_TITLE = "KEY_TITLE";
    public final static String ARG_TABLE = "KEY_TABLE";
    public final static String ARG_COLUMNS = "KEY_COLUMNS";
    public final static String ARG_SELECTION = "KEY_SELECTION";
    public final static String ARG_SELECTION_ARGS = "KEY_SELECTION_ARGS";
    public final static String ARG_ORDER = "KEY_ORDER";

    /**
     * One loader per dialog; onCreateLoader answers only this id.
     */
    public final static int LOADER_ID = 158154354;

    private final static String TAG31 = ResponsiblePersonsDialog.class.getSimpleName();

    // -------------------------------------------------------------------------------------------//
    // Injected variables
    // -------------------------------------------------------------------------------------------//
    @Inject
    ResponsiblePersonRepository repository;
    @Inject
    ClientConfiguration personType;

    // -------------------------------------------------------------------------------------------//
    // Class variables
    // -------------------------------------------------------------------------------------------//
    private String selection;
    /**
     * These query parts are copied from the arguments in createContent and must be set before
     * initLoader, because onCreateLoader reads them.
     */
    private String[] selectionArgs;
    private Uri contactUri;
    private String[] columns;
    private String sortOrder;
    private ListView listView;
    private ContactCursorAdapter adapter;
    /**
     * Optional; when it is unset, opened rows are still looked up, but nobody is told.
     */
    private ResponsiblePersonListener listener;

    // -------------------------------------------------------------------------------------------//
    // Override Methods
    // -------------------------------------------------------------------------------------------//

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_ResponsiblePersonsDialog);
    }

    @Override
    public ResponsiblePersonsDialog setExtra(Bundle bundle) {
        // Returns this so creation and arguments can be chained, as in
        // newInstance().setExtra(bundle).
        setArguments(bundle);
        return this;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs first because personType is passed to the adapter below and the row
        // actions use repository.
        AppComponentFactory.getComponent(getActivity()).inject(this);
        View mainView = inflater.inflate(R.layout.fragment_dialog_content_client_info, container, false);

        if (getArguments() != null) {
            setTitle2(getArguments().getString(ARG_TITLE, null));
            mainView.findViewById(R.id.button_cancel).setOnClickListener(this.cancelClickListener);
            // Only cancel is offered; results leave through row callbacks, not a submit step.
            mainView.findViewById(R.id.button_submit).setVisibility(View.GONE);

            selection = getArguments().getString(ARG_SELECTION);
            selectionArgs = getArguments().getStringArray(ARG_SELECTION_ARGS);
            // ARG_TABLE holds a provider path that ProviderSchema turns into the content Uri
            // queried by the loader.
            contactUri = ProviderSchema.getUriForPath(getArguments().getString(ARG_TABLE));
            columns = getArguments().getStringArray(ARG_COLUMNS);
            sortOrder = getArguments().getString(ARG_ORDER);

            // The adapter starts with no cursor; rows appear once onLoadFinished supplies one.
            adapter = new ContactCursorAdapter(context,
                    R.layout.fragment_dialog_lw_responsible_people_contacts,
                    null, 0,
                    this, personType);

            listView = (ListView) mainView.findViewById(R.id.list_view);
            listView.setAdapter(adapter);

            // Called last so the fields it depends on are already set; if a loader with this id
            // already exists, the manager reuses it instead of calling onCreateLoader again.
            getLoaderManager().initLoader(LOADER_ID, null, this);
        }

        return mainView;
    }

    /**
     * Method hides the keyboard after the fragment is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideDialogKeyboard();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_ID) {
            return new CursorLoader(context, contactUri, this.columns, this.selection, this.selectionArgs, this.sortOrder);
        }
        // Any other id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Replaces the adapter's cursor each time the loader delivers new data.
        adapter.setCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter stops reading it once the loader releases it.
        adapter.setCursor(null);
    }

    @Override
    protected boolean validate2() {
        // Returns false; nothing here is validated, since no submit button is shown.
        return false;
    }

    @Override
    protected void onAddMore() {
        // Not used here
    }

    @Override
    protected void onConfirm2() {
        // Not used here
    }

    @Override
    public void showDialog(FragmentManager fm) {
        // Shown with the class's simple name as the fragment tag.
        show(fm, TAG31);
    }

    @Override
    public void onOpen(String guid) {
        // The entity is read fresh from the repository by guid, so the listener gets the stored
        // record, not the row's cursor values.
        ResponsiblePersonEntity user = repository.getByGuid(guid);
        if (this.listener != null) {
            this.listener.onResponsiblePersonSelected(user);
        }
    }

    public void setListener(ResponsiblePersonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEdit(String id) {
        // Opens the shared BaseDialog with contact person layouts and titles; row_id tells it
        // which record to edit.
        BaseDialog dialog = new BaseDialog();
        Bundle bundle = new Bundle(6);

        bundle.putInt("item_layout", R.layout.fragment_dialog_lw_contact_persons);
        bundle.putInt("dialog_layout", R.layout.fragment_dialog_content_contact_person);

        bundle.putInt("new_dialog_title_res_id", R.string.lbl_new_contact_person);
        bundle.putInt("edit_dialog_title_res_id", R.string.lbl_edit_contact_person);
        bundle.putInt("dialog_title",R.string.act_contact_person);
        bundle.putString("row_id", id);
        dialog.setExtra(bundle);
        dialog.showDialog(getFragmentManager());
        // After the dialog is shown, reports the edit action with the gas_edit_responsible_people
        // string resource.
        onButtonClickRes(R.string.gas_edit_responsible_people);
    }

    public static ResponsiblePersonsDialog newInstance() {
        return new ResponsiblePersonsDialog();
    }


}
