/*
 * Shows the rows of one content-provider table for a task as a list. Rows load through a
 * LoaderManager cursor loader and bind through a HeaderCursorAdapter, and each row's actions come
 * back to this fragment. All settings arrive in the arguments Bundle: onCreate copies them into
 * fields, onCreateView inflates and injects, and onActivityCreated builds the adapter from those
 * fields and starts the loader, so the three must run in that order. onCreateLoader picks the
 * query by table name, and onLoadFinished swaps the cursor and toggles the list, the empty texts
 * and the add button. A delete confirmed through MessageDialog updates the row and reloads.
 */
package lt.telnolor.tasker.core.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.activities.AddActivity;
import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.adapters.ColumnBindingCursorAdapter;
import lt.telnolor.tasker.core.adapters.FragmentTabAdapter;
import lt.telnolor.tasker.core.adapters.HeaderCursorAdapter;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.cursor.MateGuidsQuery;
import lt.telnolor.tasker.core.cursor.MateGuidsSource;
import lt.telnolor.tasker.core.f0.search.SearchQueryBuilder;
import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.MessageDialog;
import lt.telnolor.tasker.core.models.core.AllTaskNotesImages;
import lt.telnolor.tasker.core.pagers.TabItem;
import lt.telnolor.tasker.core.taskvalidation.RecordExistsValidator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.SectionScrollListener;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.widgets.IndexableListView;
import lt.telnolor.tasker.demo.R;

/**
 * Fragment with load data, display it as a list, rows having button press actions.
 */
public class TabFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, ColumnBindingCursorAdapter.ItemActionListener, MessageDialog.MessageDialogCallback, TabItem {

    /**
     * Bundle keys read by onCreate and the getters; each int resource key falls back to -1, which
     * the code treats as not supplied.
     */
    public static final String ARG_MAIN_COLUMN = "key_main_column";
    public static final String ARG_TABLE_NAME = "key_table_name";
    public static final String ARG_TITLE = "key_title";
    public static final String ARG_HEADER_RES = "key_header_res";
    public static final String ARG_PAST_HEADER_RES = "key_past_header_res";
    public static final String ARG_CURRENT_RES = "key_current_res";
    public static final String ARG_PAST_RES = "key_past_res";
    public static final String ARG_PROJECTION = "key_projection";
    public static final String ARG_TASKS_ID = "key_tasks_id";
    public static final String ARG_ALT_TABLE_NAME = "key_alt_table_name";

    /**
     * The fragment runs a single loader, so init, restart and reload all address this id and
     * replace the same query.
     */
    private static final int LOADER_ID = 1;
    public static final String TAG = "TabFragment";
    /**
     * Filled by the component injection in onCreateView, so null before it; package-visible so
     * TabFragmentMembersInjector can assign it, and authService is handed to the adapter in
     * onActivityCreated.
     */
    @Inject
    Logger logger;
    @Inject
    AccountSession authService;

    private HeaderCursorAdapter adapter;

    private IndexableListView listView;
    private Button addButton;
    private TextView emptyView;
    private TextView emptyView2;
    /**
     * Provider path used for the query URI and to choose the query branch in onCreateLoader.
     */
    protected String tableName = null;
    private String tasksId;

    private TabLoadListener loadListener;
    /**
     * Resource ids taken from the arguments; -1 marks an id that was not supplied and suppresses
     * the matching text or button.
     */
    private int currentRes = -1;
    private int pastRes = -1;
    private int titleRes = -1;
    private int headerRes = -1;
    private int pastHeaderRes = -1;
    protected String mainColumn = null;
    /**
     * When set, replaces tableName as the column qualifier in where and ordering clauses, as the
     * target of the delete updates and in the required-record check.
     */
    private String altTableName = null;
    private int instructionRefId = -1;
    private int instructionRefId2 = -1;
    private int emptyButtonRefId = -1;
    private boolean showEditButton;

    /**
     * Hides only the first empty view; emptyView2 is handled separately in onLoadFinished.
     */
    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Without an empty-search text the empty view keeps whatever visibility and text it already
     * had.
     */
    private void showEmptySearchMessage() {
        int emptySearchRefId = getEmptySearchRefId();
        if (emptySearchRefId != -1) {
            setEmptyText(emptySearchRefId);
        }
    }

    private void showEmptyMessage() {
        if (instructionRefId != -1) {
            setEmptyText(instructionRefId);
        }
    }

    /**
     * Makes the view visible as well as setting its text, so callers need no separate show step.
     */
    private void setEmptyText(@StringRes int textRes) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(textRes);
    }

    /**
     * Read from the arguments on each call rather than cached in onCreate, so the arguments must
     * be present.
     */
    private int getEmptySearchRefId() {
        return getArguments().getInt(ARG_EMPTY_SEARCH_REF_ID, -1);
    }

    /**
     * The Bundle must carry a non-empty main column and a projection, because onCreate checks the
     * first and onCreateLoader clones the second.
     */
    public static TabFragment newInstance(Bundle b) {
        TabFragment f = new TabFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Called by MessageDialog when the delete confirmation is declined; nothing is changed.
     */
    @Override
    public void onCancelled() {
        logger.debug(TAG, "failed to confirm");
    }
    /**
     * Delete confirmed for this guid: first the row is flagged deleted, then its _dataStatus
     * becomes 2, both on altTableName when set, else tableName; reload runs even when no activity
     * was there to do the updates.
     */
    @Override
    public void onConfirmed(String guid) {
        ContentValues cv = new ContentValues(1);
        cv.put("_dataStatus", 2);
        ContentValues cv2 = new ContentValues(1);
        cv2.put("deleted", true);

        if (getActivity() != null && getActivity().getContentResolver() != null) {
            // The status update skips rows whose _dataStatus is 1, so a row at 0 becomes 2 while a
            // row at 1 keeps 1 but is still flagged deleted by the first update.
            String where = String.format("%s<>1 AND %s = ?", "_dataStatus", "guid");
            String where2 = String.format("%s = ?", "guid");
            if (altTableName != null) {
                getActivity().getContentResolver().update(ProviderSchema.getUriForPath(altTableName), cv2, where2, new String[]{guid});
                getActivity().getContentResolver().update(ProviderSchema.getUriForPath(altTableName), cv, where, new String[]{guid});
            } else {
                getActivity().getContentResolver().update(ProviderSchema.getUriForPath(tableName), cv2, where2, new String[]{guid});
                getActivity().getContentResolver().update(ProviderSchema.getUriForPath(tableName), cv, where, new String[]{guid});
            }
        }
        reload();
    }

    protected Button getAddButton() {
        return addButton;
    }

    protected TextView getEmptyView() {
        return emptyView;
    }

    protected TextView getEmptyView2() {
        return emptyView2;
    }

    protected ListView getListView() {
        return listView;
    }

    /**
     * Stores the filter and restarts the loader; only the responsiblePerson query in
     * onCreateLoader reads searchQuery.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        getLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    /**
     * Null or blank means no filter; onLoadFinished also checks it to choose between the
     * instruction text and the empty-search text.
     */
    protected String searchQuery;

    public String getTasksId() {
        return tasksId;
    }




    /**
     * Builds a new MateGuidsQuery for the current task id on each call; subclasses can override it
     * to supply another source.
     */
    protected MateGuidsSource getMateGuidsSource() {
        return new MateGuidsQuery(context, tasksId);
    }


    /**
     * When true, isValid also requires a record for the task.
     */
    protected boolean isRequired() {
        return getArguments().getBoolean(ARG_IS_REQUIRED, false);
    }

    /**
     * An empty result hides the list, shows the add button only if an empty-button text was
     * supplied, and shows the instruction or empty-search text depending on searchQuery; a
     * non-empty result shows the list and hides the first empty view. The load listener is called
     * last, after the views match the new data.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);

        if (adapter.getCount() == 0) {
            listView.setVisibility(View.GONE);

            if (emptyButtonRefId != -1) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.GONE);
            }

            if (StringUtils.isBlank(searchQuery)) {
                showEmptyMessage();
            } else {
                showEmptySearchMessage();
            }
            if (instructionRefId2 != -1) {
                emptyView2.setVisibility(View.VISIBLE);
            } else {
                emptyView2.setVisibility(View.GONE);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            // With an empty-button text supplied, the add button keeps the visibility it already
            // had.
            if (emptyButtonRefId == -1) {
                addButton.setVisibility(View.GONE);
            }
            hideEmptyView();
            // With a second instruction text supplied, emptyView2 keeps the visibility the
            // previous load gave it.
            if (instructionRefId2 == -1) {
                emptyView2.setVisibility(View.GONE);
            }
        }
        if (loadListener != null) {
            loadListener.onLoaded(this);
        }


    }

    /**
     * Restarts with null args, so onCreateLoader rebuilds the query from the current fields and
     * searchQuery.
     */
    public void reload() {

        getLoaderManager().restartLoader(LOADER_ID, null, this);


    }



    /**
     * Restarts the same loader, handing the given Bundle to onCreateLoader as its args.
     */
    public void reloadWithArgs(Bundle args) {

        getLoaderManager().restartLoader(LOADER_ID, args, this);


    }

    public void setLoadListener(TabLoadListener loadListener) {
        this.loadListener = loadListener;

    }

    /**
     * Prefers the identifier copied in onCreate and falls back to the same argument key, so a
     * value is found even before onCreate; -1 means none.
     */
    @Override
    public int getIndex() {
        if (managerIdentifier != -1) {
            return managerIdentifier;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt("key_manager_identifier", -1);
        }
        return -1;
    }

    /**
     * The two host checks are independent: TabsActivity gets showTabDialog, AddActivity gets
     * openDetailsByType with this table, and any other host ignores the action.
     */
    @Override
    public void onOpen(String guid) {
        if (getActivity() != null && getActivity() instanceof TabsActivity) {
            ((TabsActivity)getActivity()).showTabDialog(guid);
        }

        if (getActivity() != null && getActivity() instanceof AddActivity) {
            ((AddActivity) getActivity()).openDetailsByType(tableName, guid);
        }

    }

    /**
     * Gets the tab caption.
     */
    @Override
    public String getTitle() {
        // Same fallback order as getIndex: the caption field, then the key_tab_caption argument,
        // else null.
        if (tabCaption != null) {
            return tabCaption;
        }
        if (getArguments() != null) {
            if (getArguments().getString("key_tab_caption") != null) {
                return getArguments().getString("key_tab_caption");
            }
        }
        return null;
    }

    /**
     * Returns the empty-button text id from the field, then from the arguments, else -1.
     */
    @Override
    public int getTitleResId() {
        if (emptyButtonRefId != -1) {
            return emptyButtonRefId;
        }
        if (getArguments() != null) {
            if (getArguments().getInt(ARG_EMPTY_BUTTON_REF_ID, -1) != -1) {
                return getArguments().getInt(ARG_EMPTY_BUTTON_REF_ID, -1);
            }
        }
        return -1;
    }

    @Override
    public int getIconResId() {
        // call action icon resource
        return 2131230832;
    }

    @Override
    public int getTabId() {
        return R.string.err_required_info;
    }

    /**
     * Only an AddActivity host handles this; it receives the guid through openLink and an action
     * is reported.
     */
    @Override
    public void onEdit(String guid) {
        if (getActivity() != null && getActivity() instanceof AddActivity) {
            ((AddActivity)getActivity()).openLink(guid);
            reportAction(R.string.gas_mail_button);
        }
    }

    /**
     * Tabs that are not required always pass; required ones pass only when RecordExistsValidator
     * is satisfied for tasksId in altTableName.
     */
    @Override
    public boolean isValid() {
        return !isRequired() || new RecordExistsValidator(getActivity().getContentResolver(), altTableName, tasksId).isSatisfied();

    }

    public static final String ARG_BUNDLE_SEARCH_TEXT = "key_bundle_search_text";
    public static final String ARG_EMPTY_SEARCH_REF_ID = "key_empty_search_ref_id";
    public static final String ARG_INSTRUCTION_REF_ID = "key_instruction_ref_id";
    public static final String ARG_INSTRUCTION_REF_ID2 = "key_instruction_ref_id2";
    public static final String ARG_EMPTY_BUTTON_REF_ID = "key_empty_button_ref_id";
    public static final String ARG_SEARCH_QUERY = "key_search_query";
    public static final String ARG_IS_REQUIRED = "key_is_required";
    /**
     * Position in the pager, combined with getId to build the tag under which the delete dialog is
     * shown.
     */
    private int pagerIndex;
    public static final String ARG_PAGER_INDEX = "key_pager_index";
    /**
     * -1 until onCreate copies key_manager_identifier; getIndex checks this sentinel before
     * reading the arguments.
     */
    private int managerIdentifier = -1;
    private String tabCaption = null;
    /**
     * Comes from the arguments; onCreateLoader clones it without a null check, so it must be
     * supplied.
     */
    protected String[] projection = null;
    /**
     * False removes the padding of the container view in onCreateView.
     */
    private boolean containerPadding = true;
    public static final String ARG_CONTAINER_PADDING = "key_container_padding";
    public static final String ARG_SHOW_EDIT_BUTTON = "key_show_edit_button";
    public static final String ARG_ADD_BUTTON_DRAWABLE = "key_add_button_drawable";

    /**
     * Reports the action tied to the list title, then asks for confirmation; a title outside the
     * five listed reports nothing but still shows the dialog, and the actual update waits for
     * onConfirmed.
     */
    @Override
    public void onDelete(String guid) {

        if (titleRes == R.string.lbl_works_list) {

            reportAction(R.string.gas_delete_work);

        } else if (titleRes == R.string.lbl_materials_list) {

            reportAction(R.string.gas_delete_material);

        } else if (titleRes == R.string.lbl_notes_list) {

            reportAction(R.string.gas_delete_note);

        } else if (titleRes == R.string.lbl_routes_list) {

            reportAction(R.string.gas_delete_route);

        } else if (titleRes == R.string.lbl_files_list) {

            reportAction(R.string.gas_delete_file);

        }


        MessageDialog msg = MessageDialog.newInstance();
        // The guid and this fragment go to the dialog so its callback reaches onConfirmed or
        // onCancelled for the same row.
        msg.showWithText(getFragmentManager(), getString(titleRes), getString(R.string.msg_delete_confirm), FragmentTabAdapter.makeSwitcherTag(getId(), pagerIndex), guid, this);
    }

    /**
     * Runs after onCreate and onCreateView, so the resource ids, table names and listView the
     * adapter needs are already set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create an empty adapter we will use to display the loaded data.
        // We pass null for the cursor, then update it in onLoadFinished()
        adapter = new HeaderCursorAdapter(getActivity(), authService, 0, null,
                0, currentRes, pastRes, headerRes, pastHeaderRes, tableName, mainColumn, null, showEditButton, true);

        // Row actions (open, edit, delete, rename, share) come back to this fragment through
        // ItemActionListener.
        adapter.setListener(this);

        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        final SectionScrollListener scrollListener = new SectionScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * Copies every argument into fields once; a missing int defaults to -1, except
     * key_pager_index, which defaults to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();

        tasksId = b.getString(ARG_TASKS_ID);
        tableName = b.getString(ARG_TABLE_NAME, null);
        mainColumn = b.getString(ARG_MAIN_COLUMN, null);
        // Checked before anything else reads mainColumn, which the adapter receives in
        // onActivityCreated.
        Preconditions.checkNotEmpty(mainColumn, "main column can't be empty");
        altTableName = b.getString(ARG_ALT_TABLE_NAME, null);
        titleRes = b.getInt(ARG_TITLE, -1);
        currentRes = b.getInt(ARG_CURRENT_RES, -1);
        pastRes = b.getInt(ARG_PAST_RES, -1);
        headerRes = b.getInt(ARG_HEADER_RES, -1);
        pastHeaderRes = b.getInt(ARG_PAST_HEADER_RES, -1);
        pagerIndex = b.getInt(ARG_PAGER_INDEX);
        instructionRefId = b.getInt(ARG_INSTRUCTION_REF_ID, -1);
        instructionRefId2 = b.getInt(ARG_INSTRUCTION_REF_ID2, -1);
        emptyButtonRefId = b.getInt(ARG_EMPTY_BUTTON_REF_ID, -1);
        managerIdentifier = b.getInt("key_manager_identifier", -1);
        tabCaption = b.getString("key_tab_caption",null);
        projection = b.getStringArray(ARG_PROJECTION);
        containerPadding = b.getBoolean(ARG_CONTAINER_PADDING, true );
        showEditButton = b.getBoolean(ARG_SHOW_EDIT_BUTTON, true);

    }

    /**
     * responsiblePerson rows are searched by searchQuery and sorted by first name; every other
     * table is limited to this task's undeleted rows and sorted by created descending.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Works on a copy so the column rewrites below never change the stored projection between
        // reloads.
        String[] projection = this.projection.clone();
        if ("all_works".equals(tableName)) {

            // Any column whose text contains price or rate is rewritten to the work table's column
            // under the same alias, e.g. "price" becomes "work.price AS price"; the materials loop
            // below does the same with the material table.
            for (int i = 0; i < projection.length; i++) {
                if (projection[i].contains("price")) {
                    projection[i] = "work.price AS price";
                }
                if (projection[i].contains("rate")) {
                    projection[i] = "work.rate AS rate";
                }
            }
        }
        if ("all_materials".equals(tableName)) {

            for (int i = 0; i < projection.length; i++) {
                if (projection[i].contains("price")) {
                    projection[i] = "material.price AS price";
                }
                if (projection[i].contains("rate")) {
                    projection[i] = "material.rate AS rate";
                }
            }
        }

        if ("responsiblePerson".equals(tableName)) {
            // Searches firstName, lastName, phone and email; when the builder returns a blank
            // where, only deleted = 0 applies and no args are passed.
            Selection taskMateSelectionByTaskNotDeleted = SearchQueryBuilder.buildColumnsSearch("responsiblePerson",
                    new String[]{"firstName", "lastName"
                            , "phone", "email"}, searchQuery);
            String where = "deleted = 0 ";
            String[] args2 = null;
            if (!StringUtils.isBlank(taskMateSelectionByTaskNotDeleted.getWhere())) {
                where += " AND " + taskMateSelectionByTaskNotDeleted.getWhere();
                args2 = taskMateSelectionByTaskNotDeleted.getArgs();
            }
            TaskLog.debugTagged(TAG, "taskMateSelectionByTaskNotDeleted" + where);
            // Sorted by first name ignoring case through UPPER.
            return new CursorLoader(getActivity(),
                    ProviderSchema.getUriForPath(tableName),
                    projection,
                    where,
                    args2,
                    String.format("UPPER(%s) ASC ", "firstName"));

        } else {

            // Default order: descending by the leading characters of created, qualified with
            // altTableName when set, else tableName.
            String orderBy = String.format("substr(%s,0,11) DESC", (altTableName!=null?altTableName:tableName)+".created");
            if ("note".equals(tableName)) {
                // Notes use this fixed column list instead of the configured projection, then
                // order by the created prefix, visible and the full created.
                projection = new String[]{"guid", "deleted",
                        "_dataStatus", "visible", null, "title", "userGuid", "created"};
                orderBy = String.format("substr(%s,0,11) DESC, %s DESC, %s DESC"
                        , "created", "visible", "created");
            }

            if ( AllTaskNotesImages.URI.equals(tableName)) {

                // Images order by the image table's created prefix, then visible, then created.
                orderBy = String.format("substr(%s,0,11) DESC, %s DESC, %s DESC"
                        , "image.created", "visible", "created");

            }

            if ( "all_places".equals(tableName)) {

                orderBy = "place.created DESC ";

            }
            // Every query except responsiblePerson limits rows to this task and to deleted = 0 on
            // the qualified table, e.g. alt table "x" gives "taskGuid = ? and x.deleted = 0".
            String where = (altTableName!=null?altTableName:tableName) + ".deleted = 0";
            return new CursorLoader(getActivity(),
                    ProviderSchema.getUriForPath(tableName),
                    projection,
                    "taskGuid = ? and " + where,
                    new String[]{String.valueOf(tasksId)},
                    orderBy);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Injection happens here, before onActivityCreated hands authService to the adapter.
        AppComponentFactory.getComponent(getActivity()).inject(this);

        View view = inflater.inflate(R.layout.fragment_content_tabsfragment, container, false);

        // The layout's list must use android.R.id.list and be an IndexableListView, or this cast
        // fails.
        listView = (IndexableListView) view.findViewById(android.R.id.list);

        addButton = (Button) view.findViewById(R.id.add_button_mockup);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        emptyView2 = (TextView) view.findViewById(R.id.empty_view2);

        // Texts and the button label are set now; onLoadFinished decides later which of them are
        // visible.
        if (instructionRefId != -1) {
            emptyView.setText(getString(instructionRefId));
        }

        if (instructionRefId2 != -1) {
            emptyView2.setText(getString(instructionRefId2));
        }
        if (emptyButtonRefId != -1) {
            addButton.setText(getString(emptyButtonRefId));
        }


        if (!containerPadding ){
            view.findViewById(R.id.container).setPadding(0,0,0,0);
        }

        return view;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        adapter.swapCursor(null);
    }

    /**
     * Only a TabsActivity host handles this: it opens the gallery for the row and reports the
     * action.
     */
    @Override
    public void onRename(String guid) {

        if (getActivity() != null && getActivity() instanceof TabsActivity) {
            ((TabsActivity)getActivity()).openGallery(guid);
            reportAction(R.string.gas_photo_click);
        }
    }

    /**
     * Only an AddActivity host handles this: it gets the guid through copyToClipboard and the
     * action is reported.
     */
    @Override
    public void onShare(String guid) {
        if (getActivity() != null && getActivity() instanceof AddActivity) {
            ((AddActivity)getActivity()).copyToClipboard(guid);
            reportAction(R.string.gas_call_button);
        }
    }

    /**
     * Called at the end of every onLoadFinished with this fragment, after the list and empty views
     * are updated.
     */
    public interface TabLoadListener {

        void onLoaded(Fragment tabFragment);
    }


}
