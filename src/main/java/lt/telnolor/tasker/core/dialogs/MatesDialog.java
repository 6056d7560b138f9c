/*
 * Lets the user search local users and pick one mate or device to add as a chip. createContent
 * injects dependencies, builds the search field and result list, and starts a CursorLoader. Each
 * text change restarts that loader, and onCreateLoader rebuilds the SQL selection from
 * buildSelectionQuery plus an optional name, surname or email filter. Tapping a row hands its id
 * and full name to the ChipsActions listener and dismisses the dialog. The arguments must carry a
 * SELECTED_USERS string array. The listener must be set through setSelectionListener, or it is
 * rebuilt from a TaskActivity host after a state restore.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import lt.telnolor.tasker.core.activities.TaskActivity;
import lt.telnolor.tasker.core.adapters.inflater.CursorAdapterBase2;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.controllers.ChipsActions;
import lt.telnolor.tasker.core.fields.user.MateChipsController;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.widgets.FixedSizeListViewWrapper;
import lt.telnolor.tasker.demo.R;

public class MatesDialog extends BaseDialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, TextWatcher {

    private static final String TAG27 = MatesDialog.class.getSimpleName();
    private static final int LOADER_ID = 1;

    /**
     * Argument key for the string array of user ids to leave out of the results. The ids are used
     * as the query's bind arguments.
     */
    public static final String SELECTED_USERS = "selected_users";
    private static final String IS_FIRST_TIME = "is_first_time";

    @Inject
    AccountSession currentUser;

    private ImageView searchClear;
    private SuggestionsAdapter suggestionsAdapter;
    private ChipsActions selectionListener;

    private EditText searchText;
    /**
     * Never null. onCreateLoader reads it each time the loader is created or restarted.
     */
    private String filterText = "";

    /**
     * Builds the selection for non-deleted mates and devices, excluding the current user;
     * one "guid !=?" placeholder is added per already selected user.
     */
    public static StringBuilder buildSelectionQuery(AccountSession currentUser,
            String[] alreadySelected) {
        // With no owner entity, the current user is not excluded and only the role and deleted
        // conditions apply.
        String userId = null;
        OwnerEntity owner = currentUser.getOwnerEntity();
        if (owner != null) {
            userId = owner.getUser().index();
        }

        StringBuilder selection = new StringBuilder("deleted =0 ");
        if (userId != null) {
            // The id is escaped inline rather than bound. The only ? placeholders are then the
            // per-selected-user ones, so their positions match alreadySelected exactly.
            selection.append(" and guid <> " + DatabaseUtils.sqlEscapeString(userId));
        }
        selection.append(" and (role = 'ROLE_DEVICE' OR role = 'ROLE_MATE')");
        // One placeholder per selected id, in array order. Example: with two selected ids and
        // filter "ann", the selection ends "guid !=? and guid !=? AND (name LIKE ? OR surname LIKE
        // ? OR email LIKE ?)". The arguments are then [id1, id2, "%ann%", "%ann%", "%ann%"].
        for (int i = 0; i < alreadySelected.length; i++) {
            selection.append(" and guid !=? ");
        }
        return selection;
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_MatesDialog);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle newExtra) {
        setArguments(newExtra);
        return this;
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Injection must come before initLoader, because onCreateLoader reads currentUser.
        AppComponentFactory.getComponent(getActivity()).inject(this);

        View layout = inflater.inflate(R.layout.fragment_dialog_content_mates, container, false);

        setTitleRes(R.string.hnt_add_mates);

        searchText = (EditText) layout.findViewById(R.id.search_src_text);
        searchText.addTextChangedListener(this);
        searchClear = (ImageView) layout.findViewById(R.id.search_close_btn);
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which restarts the loader and shows
                // the clear icon. The icon is hidden only after that call, so it stays hidden.
                searchText.setText("");
                searchText.setFocusableInTouchMode(true);
                searchText.requestFocus();
                searchClear.setVisibility(View.INVISIBLE);
                onItemClickRes(R.string.gas_mate_search_clear);
            }
        });

        suggestionsAdapter = new SuggestionsAdapter();

        FixedSizeListViewWrapper listViewWrapper =
                (FixedSizeListViewWrapper) layout.findViewById(R.id.search_suggestions);
        listViewWrapper.getListView().setEmptyView(layout.findViewById(R.id.textViewEmpty));
        listViewWrapper.getListView().setDivider(null);
        listViewWrapper.getListView().setDividerHeight(0);
        listViewWrapper.getListView().setAdapter(suggestionsAdapter);
        listViewWrapper.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns its cursor moved to the tapped row, so UserEntity reads that
                // row.
                Cursor cursor = (Cursor) suggestionsAdapter.getItem(position);
                final UserEntity userEntity = new UserEntity(cursor);
                // A NullPointerException is thrown here if no listener was set or restored.
                selectionListener.addChip(userEntity.index(),
                        String.format("%s %s", userEntity.getName(), userEntity.getSurname()));
                dismiss();
                onItemClickRes(R.string.gas_mate_selected);
            }
        });

        // The search field is still empty at this point, so the first load lists every eligible
        // user without a text filter.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        Button submitButton = (Button) layout.findViewById(R.id.button_submit);
        // This dialog has no confirm action, so the single button is relabelled and wired to
        // cancel.
        submitButton.setText(R.string.btn_cancel);
        submitButton.setOnClickListener(cancelClickListener);

        return layout;
    }

    @Override
    public void showDialog(FragmentManager manager) {
        super.show(manager, TAG27);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Swaps in the fresh result set each time the loader finishes.
        suggestionsAdapter.setCursor(cursor);
    }

    public void setSelectionListener(ChipsActions selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString();
        filterText = TextUtils.isEmpty(newText) ? "" : newText;

        // The loader restarts on every edit. Text of one or two characters still reloads, but with
        // no filter applied.
        getLoaderManager().restartLoader(LOADER_ID, null, this);

        // The clear icon is shown after any edit, even one that empties the field.
        searchClear.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onConfirm2() {
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    @Override
    protected void onAddMore() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restored after recreation: the listener set before is gone
        if (savedInstanceState != null) {
            // Throws ClassCastException if the host is not a TaskActivity.
            TaskActivity taskActivity = (TaskActivity) getActivity();
            selectionListener = new MateChipsController(taskActivity, taskActivity);
        }

        hideDialogKeyboard();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The arguments and this array must both be present. A null array makes
        // buildSelectionQuery fail when it reads its length.
        String[] alreadySelected = getArguments().getStringArray(SELECTED_USERS);
        StringBuilder selection = buildSelectionQuery(currentUser, alreadySelected);

        // The filter starts at three characters. "an" lists everyone, while "ann" matches any of
        // the three columns containing it.
        if (!TextUtils.isEmpty(filterText) && filterText.length() > 2) {
            selection.append(" AND (name" +
                    " LIKE ? ");
            selection.append(" OR surname" + " LIKE ? ");
            selection.append(" OR email" + " LIKE ? )");
            // The patterns are appended after the selected ids, matching the order of the
            // placeholders in the selection.
            alreadySelected = AppUtils.concatArraysInferred(alreadySelected,
                    new String[] {"%" + filterText + "%", "%" + filterText + "%", "%" + filterText + "%"});
        }

        // The null projection returns all columns and the null sort order leaves row order to the
        // provider.
        return new CursorLoader(
                context,
                ProviderSchema.getContentUri(UserEntity.class), null, selection.toString(),
                alreadySelected, null
        );
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor reference when the loader's data is reset.
        suggestionsAdapter.setCursor(null);
    }

    private class SuggestionsAdapter extends CursorAdapterBase2 {

        private SuggestionsAdapter() {
            // Starts with no cursor. Rows appear only once onLoadFinished supplies one.
            super(getActivity(), R.layout.fragment_dialog_lw_mates_adapter, null, true);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Relies on newView having attached a ViewHolder to every row view.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            UserEntity mate = new UserEntity(cursor);
            viewHolder.nameText.setText(String.format("%s %s", mate.getName(), mate.getSurname()));
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_dialog_lw_mates_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.nameText = (TextView) view.findViewById(R.id.mates_name);

            view.setTag(viewHolder);
            return view;
        }
    }

    private static class ViewHolder {
        public TextView nameText;
    }
}
