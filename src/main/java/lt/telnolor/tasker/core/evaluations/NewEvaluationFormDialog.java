/*
 * A picker dialog that lists the evaluation forms for a task's type and lets the user start one
 * not yet filled for that task. A static check first counts non-deleted forms for the task's type
 * and shows a toast when there are none. createContent looks up the task's type guid and starts
 * two loaders on the activity's LoaderManager: one for the type's forms and one for forms already
 * filled for the task. The list is filled only after both results arrive, and filled forms are
 * drawn disabled. Tapping an enabled row dismisses the dialog and hands the form to a listener
 * taken from the host TabsActivity.
 */
package lt.telnolor.tasker.core.evaluations;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.evaluations.models.AllEvalFormFilled;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.demo.R;

public class NewEvaluationFormDialog extends BaseDialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    public static final String CLASS_TAG = NewEvaluationFormDialog.class.getSimpleName();
    /**
     * The two loader ids must differ because both loaders share the activity's LoaderManager.
     */
    public static final int FORMS_LOADER_ID = 2000399;
    public static final int FILLED_LOADER_ID = FORMS_LOADER_ID + 1;
    public static final String COUNT_ALIAS = "COUNT";
    private TabsActivity tabs;
    private FormAdapter adapter;
    private String taskTypeGuid;
    private ArrayList<EvaluationForm> forms;
    private ArrayList<EvaluationForm> filledForms;
    /**
     * Each flag is set when its loader delivers, so the list is built only once both results
     * exist.
     */
    private boolean formsLoaded = false;
    private boolean filledLoaded = false;


    private FormSelectedListener listener;

    /**
     * Reads the task's taskTypeGuid, then counts that type's non-deleted forms. It returns false
     * and shows a toast when the count is zero or less.
     */
    public static boolean hasEvaluationForms(Context context, String taskItemGuid) {
        String taskTypeGuid;

        Cursor cursor = context.getContentResolver().query(ProviderSchema.getContentUri(TaskEntity.class), new String[]{"taskTypeGuid"}, "guid = ? ", new String[]{taskItemGuid}, null);

        cursor.moveToFirst();
        taskTypeGuid = cursor.getString(0);

        cursor.close();


        // The aggregate projection yields a single row, so column 0 of the first row is the count.
        Cursor formsCursor = context.getContentResolver().query(ProviderSchema.getContentUri(EvaluationForm.class), new String[]{" COUNT(guid) AS COUNT"}, "taskTypeGuid = ? and deleted =0 ", new String[]{taskTypeGuid}, null);

        formsCursor.moveToFirst();
        Long count = formsCursor.getLong(0);
        if (count <= 0) {
            Toast.makeText(context, R.string.err_there_are_no_evaluation_forms, Toast.LENGTH_LONG).show();
            formsCursor.close();
            return false;
        }
        formsCursor.close();
        return true;
    }

    /**
     * Stores category_guid under the "task_id" key in the arguments bundle.
     */
    public static NewEvaluationFormDialog newInstance(String category_title, String category_guid) {
        NewEvaluationFormDialog formDialog = new NewEvaluationFormDialog();

        Bundle bundle = new Bundle();

        bundle.putString("task_id", category_guid);

        formDialog.setExtra(bundle);
        return formDialog;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        switch (loader.getId()) {
            case FORMS_LOADER_ID:
                // The list is rebuilt from scratch on each delivery, with capacity set to the row
                // count.
                forms = new ArrayList<EvaluationForm>(data.getCount());
                formsLoaded = true;
                if (data.moveToFirst()) {
                    do {
                        forms.add(new EvaluationForm(data));
                    } while (data.moveToNext());
                }
                break;
            case FILLED_LOADER_ID:
                filledForms = new ArrayList<EvaluationForm>(data.getCount());
                if (data.moveToFirst()) {
                    do {
                        filledForms.add(new EvaluationForm(data));
                    } while (data.moveToNext());
                }
                filledLoaded = true;
                break;
            default:
                break;
        }
        // After the first time both flags are set, any later delivery from either loader
        // repopulates the adapter.
        if (formsLoaded && filledLoaded) {
            adapter.clear();
            // The filled forms are handed over before the rows are added, so isUnique already sees
            // them when rows are drawn.
            adapter.setForms(filledForms);
            adapter.addAll(forms);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {

    }

    public void setListener(FormSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // tabs is set only for a TabsActivity host, and createContent reads it to get the
        // listener.
        if (activity instanceof TabsActivity) {
            tabs = (TabsActivity) activity;
        }
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {

    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected boolean validate2() {
        return false;
    }

    @Override
    protected void onAddMore() {

    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        switch (id) {
            case FORMS_LOADER_ID:
                // The type guid comes from the bundle built in createContent. A null projection
                // returns all columns.
                return new CursorLoader(context, ProviderSchema.getContentUri(EvaluationForm.class), null, "taskTypeGuid = ?  and deleted =0 ", new String[]{args.getString("taskTypeGuid")}, null);
            case FILLED_LOADER_ID:
                // The args bundle is not used here; the filter binds the task id instead.
                return new CursorLoader(context, AllEvalFormFilled.URI, AllEvalFormFilled.ALL_COLUMNS, "taskGuid = ? " + " and evaluation.deleted = 0", new String[]{getTaskId()}, null);
            default:
                return null;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        onItemClickRes(R.string.gas_evaluations_form_selected);
        // With simple_list_item_1 the row view is the title TextView itself, so this reads the
        // enabled flag set in getView.
        if (view.isEnabled()) {
            final EvaluationForm form = adapter.getItem(position);
            // The dialog is dismissed before the listener receives the chosen form.
            dismiss();
            listener.onFormSelected(form);
        } else {
            Toast.makeText(context, R.string.err_form_already_added, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_NewEvaluationFormDialog);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle bundle) {
        setArguments(bundle);
        return this;
    }


    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleRes(R.string.lbl_forms);
        View view = inflater.inflate(R.layout.fragment_dialog_content_newevaluationformdialog, null);

        Button button = (Button) view.findViewById(R.id.button_submit);
        button.setText(R.string.btn_cancel);
        button.setOnClickListener(cancelClickListener);

        final ListView lvForms = (ListView) view.findViewById(R.id.list_view);
        adapter = new FormAdapter(context, android.R.layout.simple_list_item_1);
        lvForms.setOnItemClickListener(this);
        lvForms.setAdapter(adapter);


        // Column 0 of the task's first row is the type guid that the forms loader filters on.
        Cursor catCursor = context.getContentResolver().query(ProviderSchema.getContentUri(TaskEntity.class), new String[]{"taskTypeGuid"}, "guid = ? ", new String[]{getTaskId()}, null);

        catCursor.moveToFirst();
        taskTypeGuid = catCursor.getString(0);

        catCursor.close();


        Bundle bundle = new Bundle();
        bundle.putString("taskTypeGuid", taskTypeGuid);
        listener = tabs.getEvaluationFragment();
        // initLoader reuses an existing loader with the same id, and delivers its last result if
        // one is present.
        getActivity().getLoaderManager().initLoader(FORMS_LOADER_ID, bundle, this);
        getActivity().getLoaderManager().initLoader(FILLED_LOADER_ID, bundle, this);

        return view;
    }

    static class FormViewHolder {
        TextView title;
    }

    class FormAdapter extends ArrayAdapter<EvaluationForm> {

        private ArrayList<EvaluationForm> items;

        public FormAdapter(Context context, int resource) {
            super(context, resource);
        }

        // A form is selectable only if it has not been filled for the task yet
        private boolean isUnique(EvaluationForm form) {
            if (items != null) {
                for (EvaluationForm item : items) {
                    if (form.index().equals(item.index())) {
                        return false;
                    }
                }
            }
            return true;
        }

        public void setForms(final ArrayList<EvaluationForm> filledForms) {
            // Keeps a reference to the list rather than a copy, then redraws the rows so their
            // enabled state is recomputed.
            this.items = filledForms;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            FormViewHolder holder;
            View view;
            // A new row is inflated only when there is no view to recycle, and its TextView is
            // cached in the tag.
            if (convertView == null) {
                holder = new FormViewHolder();
                view = View.inflate(context, android.R.layout.simple_list_item_1, null);
                holder.title = (TextView) view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (FormViewHolder) convertView.getTag();
                view = convertView;
            }
            EvaluationForm item = getItem(position);
            holder.title.setText(item.getTitle());
            holder.title.setEnabled(isUnique(item));
            return view;
        }


    }

    public interface FormSelectedListener {
        public void onFormSelected(EvaluationForm evaluationForm);
    }
}
