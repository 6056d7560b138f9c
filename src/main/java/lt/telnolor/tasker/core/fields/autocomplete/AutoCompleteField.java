/*
 * A form field that searches rows of a content-provider table as the user types and lets them pick
 * one row, keeping that row's guid. Layout attributes name the table, the searched columns and the
 * item bindings; the constructor inflates a search box and adds an IndexableListView fed by a
 * BindingCursorAdapter. Each text change restarts a CursorLoader running a LIKE query over rows
 * with deleted=0, and onLoadFinished shows either the list or a not-found message. Tapping a row
 * locks the text and notifies the AutoCompleteListener, while the close button or clear() unlocks
 * it. The shared selected flag gates querying, the progress bar and list visibility, and it
 * survives instance-state save and restore.
 */
package lt.telnolor.tasker.core.fields.autocomplete;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.base.Strings;

import java.util.Objects;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.adapters.inflater.BindingCursorAdapter;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.ui.InputUtils;
import lt.telnolor.tasker.core.utils.SectionScrollListener;
import lt.telnolor.tasker.core.utils.UriQueryBuilder;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.validators.LengthValidator;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.core.widgets.IndexableListView;
import lt.telnolor.tasker.demo.R;

/**
 * The class is its own loader callback, text watcher, list click listener and close-button click
 * listener, so every event is routed back into this one instance and its shared state.
 */
@SuppressWarnings({"unchecked", "deprecation", "TryFinallyCanBeTryWithResources", "EmptyCatchBlock", "ConstantConditions", "UnusedParameters"})
public class AutoCompleteField extends BaseField implements LoaderManager.LoaderCallbacks<Cursor>,
        TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener
{

    private final static String TAG = AutoCompleteField.class.getSimpleName();
    // The same id is used by initLoader, restartLoader and destroyLoader, so it must not clash
    // with other loaders on the supplied LoaderManager.
    private final static int LOADER_ID = 51;
    protected EditText searchEdit;
    protected IndexableListView listView;
    protected LoaderManager loaderManager;
    // Guid of the chosen row, or null when nothing is chosen; it is set by onItemClick,
    // setValueBy_Id and state restore.
    protected String rowGuid;
    // Never null: empty input is stored as "", which getSelection turns into the pattern "%%" that
    // matches every row.
    protected String searchText = "";
    // True once a row is chosen; while true, text changes destroy the loader instead of querying,
    // and the progress bar stays hidden.
    protected boolean selected = false;
    protected AutoCompleteListener listener;
    protected TextView notFoundView;
    protected String notFoundMessage;
    protected ProgressBar progressBar;
    protected ImageView closeButton;
    // Wall-clock millis recorded each time onCreateLoader builds a query.
    long lastQueryTime = 0;
    protected BindingCursorAdapter adapter;
    // fromColumns and toViewIds are parallel: cursor column i is bound into view id i, and
    // onItemClick reads the display text from toViewIds[0].
    protected String[] fromColumns;
    protected int[] toViewIds;
    protected Context context;
    protected ImageView iconView;
    protected LinearLayout.LayoutParams listParams;
    // When set, it supplies the icon shown on a not-found result in place of the default one.
    protected FieldResolver fieldResolver;

    // Supplies the drawable resource id that showNotFound puts into the search icon.
    public interface FieldResolver
    {
        int getIconResId();
    }

    protected Uri contentUri;
    protected String sourceColumn;
    protected String secondColumn;
    protected String sourceTable;
    protected int itemLayoutRes;
    protected int fromViewsRes;
    protected int toViewsRes;
    protected int layoutRes;
    protected final String[] columns;
    protected int columnsRes;

    protected ContentResolver contentResolver;
    protected String defaultHint;
    // Receives each loaded cursor so section indexing follows the "title" column.
    protected SectionScrollListener scrollListener;
    protected ActivityCallback analytics;

    public AutoCompleteField(Context context){
        this(context, null);
    }

    public AutoCompleteField(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AutoCompleteField(final Context context,
                             AttributeSet attrs,
                             final int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;

        // Resource-id attributes default to -1 when absent and string attributes to null;
        // recycling in finally returns the TypedArray even if a read throws.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoCompleteField, 0, 0);
        try {
            columnsRes = a.getResourceId(R.styleable.AutoCompleteField_autoCompleteFieldColumns, -1);
            sourceTable = a.getString(R.styleable.AutoCompleteField_autoCompleteFieldSourceTable);
            sourceColumn = a.getString(R.styleable.AutoCompleteField_autoCompleteFieldSourceColumn);
            layoutRes = a.getResourceId(R.styleable.AutoCompleteField_autoCompleteFieldLayout, -1);
            secondColumn = a.getString(R.styleable.AutoCompleteField_autoCompleteFieldSecondColumn);
            itemLayoutRes = a.getResourceId(R.styleable.AutoCompleteField_autoCompleteFieldItemLayout, -1);
            fromViewsRes = a.getResourceId(R.styleable.AutoCompleteField_autoCompleteFieldFromViews, -1);
            toViewsRes = a.getResourceId(R.styleable.AutoCompleteField_autoCompleteFieldToViews, -1);
        } finally {
            a.recycle();
        }

        // The table and source column are mandatory: inflating without either throws a
        // NullPointerException carrying the given message.
        Objects.requireNonNull(sourceTable, "Source table not send");
        Objects.requireNonNull(sourceColumn, "Source column not send");
        if (columnsRes == 0) {
            throw new NullPointerException("Listener columns array reference not send");
        }

        // Every query in this class, loader or direct, goes to this URI built from the table name.
        contentUri = ProviderSchema.getUriForPath(sourceTable);
        columns = getResources().getStringArray(columnsRes);
        Resources res;
        // Custom binding is used only when both arrays are given; each to-view entry is an id name
        // resolved in the app package, and getIdentifier yields 0 for a name it cannot find.
        if(fromViewsRes != -1 && toViewsRes != -1){

            res = getResources();
            fromColumns = res.getStringArray(fromViewsRes);
            String[] toViews = res.getStringArray(toViewsRes);
            toViewIds = new int[toViews.length];

            for(int i = 0; i < toViews.length; i++)
            {
                int resource_id = res.getIdentifier(toViews[i],"id", this.context.getApplicationContext().getPackageName());
                toViewIds[i] = resource_id;
            }
        }else{
            // Default binding: the source column alone, shown in android.R.id.text1 of the item
            // layout.
            fromColumns = new String[]{sourceColumn};
            toViewIds = new int[]{
                    android.R.id.text1
            };
        }
        if(itemLayoutRes == -1)
        {
            itemLayoutRes = R.layout.field_autocomplete_adapter_item;
        }
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        contentResolver = context.getContentResolver();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Whichever layout is used must provide search_src_text and search_close_btn, since both
        // are used without null checks; the not-found view and icon are null-checked later.
        View box = inflater.inflate((layoutRes == -1 ? R.layout.field_search_area_default : layoutRes), null);
        this.searchEdit = (EditText) box.findViewById(R.id.search_src_text);
        searchEdit.addTextChangedListener(this);

        // Keeps the keyboard from taking over the screen in full-screen extract mode.
        if( noExtractUi ){
            searchEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        closeButton = (ImageView) box.findViewById(R.id.search_close_btn);
        progressBar = (ProgressBar) box.findViewById(R.id.progressBar);

        // INVISIBLE keeps the button's space in the row until a selection shows it.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(this);
        notFoundView = (TextView) box.findViewById(R.id.not_found_view);
        iconView = (ImageView) box.findViewById(R.id.search_icon);
        addView(box);

        // The layout's own hint is kept so that clear() and the close button can restore it after
        // a selection blanks it; the layout must define a hint or toString() fails.
        defaultHint = ((EditText) box.findViewById(R.id.search_src_text)).getHint().toString();

        // The adapter starts without a cursor; onLoadFinished binds one.
        adapter = new BindingCursorAdapter(this.context, itemLayoutRes,
                null,
                fromColumns,
                toViewIds,
                false);
        listView = new IndexableListView(this.context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.field_inner_views_margin);
        // A left margin equal to the search icon's width lines list items up with the text after
        // the icon.
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.search_icon_width);

        listView.setLayoutParams(params);
        listView.setScrollbarFadingEnabled(false);
        scrollListener = new SectionScrollListener("title");
        listView.setOnScrollListener(scrollListener);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        addView(listView);
        // setBackground exists only from API 16, so older versions use the deprecated call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            setBackground(null);
        }else{
            setBackgroundDrawable(null);
        }
        // On press, the parent is asked not to intercept, so a surrounding scroll container leaves
        // the list's scrolling alone; release restores that. The event is always forwarded to the
        // list and reported as consumed.
        listView.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });
        // Any LengthValidator's maximum becomes an input filter so typing stops at that length;
        // with several, the last one wins because each call replaces the filters.
        for (Validator v : getValueValidators())
        {
            if(v instanceof LengthValidator)
            {
                searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        ((LengthValidator) v).getMax())});
            }
        }

        hideKeyboard();
    }

    // Inflates the default item layout and measures it with unspecified specs to get a row's
    // natural height.
    private int getRowHeight()
    {
        View dummy = LayoutInflater.from(context).inflate(R.layout.field_autocomplete_adapter_item, null);
        dummy.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return dummy.getMeasuredHeight();
    }

    // Empties the list by unbinding its cursor, hides it, and tells the listener its own view may
    // show again.
    private void resetSearch() {
        hideNotFound();
        adapter.bindCursor(null);

        listView.setVisibility(GONE);
        setListenerViewVisibility(VISIBLE);
    }

    private void hideNotFound() {
        if (notFoundView != null && iconView != null) {
            // default search icon
            iconView.setImageResource(2131231445);
            notFoundView.setVisibility(GONE);
        }
    }

    // Sizes the list to fit the enclosing ScrollView, which must be this field's grandparent
    // because of the cast. Example: a 1000 px scroll height, a 100 px search edit, a 150 px
    // description plus a 20 px bottom margin, and a 16 px top margin twice give 302 used and a 698
    // px cap. Five 80 px rows give 400; twelve rows would give 960, capped to 698.
    private void updateListHeight() {
        if (listView.getVisibility() == View.GONE)
        {
            return;
        }
        ScrollView sv = (ScrollView) getParent().getParent();
        if (sv == null) {
            return;
        }
        int height = sv.getHeight();
        int usedHeight = (searchEdit != null ? searchEdit.getHeight() : 0);

        if (sv.findViewById(R.id.description) != null)
        {
            usedHeight += sv.findViewById(R.id.description).getHeight() +
                    getResources().getDimensionPixelSize(R.dimen.autocomplete_margin_bottom);
        }
        usedHeight += getResources().getDimensionPixelSize(R.dimen.autocomplete_margin_top) * 2;
        int maxListHeight = height - usedHeight;
        // The first visible child stands in for every row's height, so nothing is done until the
        // list has laid out a child.
        View firstItem = listView.getChildAt(0);
        if (firstItem == null)
        {
            return;
        }
        double listHeight = firstItem.getMeasuredHeight() * adapter.getCount();
        if (listHeight == 0)
        {
            return;
        }

        int listGoalHeight = (listHeight < maxListHeight && listHeight != 0) ? (int) listHeight : maxListHeight;

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Returning when the height is unchanged stops the calls from onMeasure and the global
        // layout listener from setting params again on every pass.
        if (params != null && params.height == listGoalHeight)
        {
            return;
        }

        listParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                listGoalHeight);


        listParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.field_inner_views_margin);
        listParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.search_icon_width);

        listView.setLayoutParams(listParams);
    }

    // Needs setLoaderManager to have run first, since loaderManager is only assigned there.
    private void restartQuery()
    {
        loaderManager.restartLoader(LOADER_ID, null, this);
    }

    private void setListenerViewVisibility(int visibility)
    {
        if(listener != null)
        {
            listener.onListVisibilityChanged(visibility);
        }
    }

    // True puts the icon at the start edge; false passes 0, which removes it.
    private void setClearIcon(boolean remove)
    {
        int closeButtonResId = remove ? 2131231003 : 0;
        searchEdit.setCompoundDrawablesWithIntrinsicBounds(closeButtonResId, 0, 0, 0);
    }

    // Does nothing until setNotFoundText has supplied a message.
    private void showNotFound() {
        if (notFoundMessage != null && notFoundView != null && iconView != null) {
            notFoundView.setText(notFoundMessage);
            notFoundView.setVisibility(VISIBLE);
            if (fieldResolver != null) {
                iconView.setImageResource(fieldResolver.getIconResId());
            } else {
                // "not found" search icon
                iconView.setImageResource(2131230824);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The first non-empty input after an error clears the error display and the icon.
        if(hasError && s.length() > 0)
        {
            hasError = false;
            setClearIcon(false);
            setErrorVisible(searchEdit, false);
        }

        String txt = s.toString();

        searchText = TextUtils.isEmpty(txt) ? "" : txt;
        // Callers that select a row set selected before changing the text, so their setText
        // destroys the loader rather than showing new matches.
        if (!selected)
        {
            restartQuery();
        } else {
            loaderManager.destroyLoader(LOADER_ID);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // no need
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void clear()
    {
        // Resetting selected before setText makes the change restart the query with "", which
        // lists every non-deleted row.
        selected = false;
        searchEdit.setHint(defaultHint);
        searchEdit.setText("");
        rowGuid = null;
        showList();
    }

    @Override
    @Deprecated
    public ContentValues fillContentValues(ContentValues values)
    {
        throw new UnsupportedOperationException();
    }

    public BindingCursorAdapter getAdapter()
    {
        return adapter;
    }

    public ListView getListView()
    {
        return listView;
    }

    public String getRowGuid()
    {
        return rowGuid;
    }

    // Example: searchText "ab" with no second column gives "name LIKE ?" and ["%ab%"]; with a
    // second column, both columns are ORed and the pattern appears twice. A typed % or _ acts as a
    // LIKE wildcard.
    protected WhereClause getSelection()
    {
        String s;
        String[] args;
        if (secondColumn != null)
        {
            args = new String[]{
                    '%' + searchText + '%',
                    '%' + searchText + '%',
            };
            s = sourceColumn + " LIKE ? OR " + secondColumn + " LIKE ?";
        } else
        {
            args = new String[]{'%' + searchText + '%'};
            s = sourceColumn + " LIKE ?";
        }
        return new WhereClause(s, args);
    }

    protected void hideKeyboard()
    {
        InputUtils.hideKeyboard(searchEdit);
    }

    public boolean validateInput()
    {
        setErrorVisible(searchEdit, false);
        return isValid();
    }

    // Shows the clear icon only while nothing is selected, then returns the selection state.
    public boolean refreshClearIcon()
    {
        setClearIcon(!selected);
        return selected;
    }

    // Returns true when a row is selected or the text is not blank; blank unselected text shows
    // the icon and returns false.
    public boolean isEmptyInput()
    {
        if (!selected)
        {
            String text = searchEdit.getText().toString().trim();
            if (Strings.isNullOrEmpty(text))
            {
                setClearIcon(true);
                return false;
            } else
            {
                return true;
            }
        } else
        {
            return true;
        }


    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Re-sizes the list after every layout pass of the whole view tree, which catches height
        // changes of sibling views.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                updateListHeight();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.search_close_btn:
                if (analytics != null)
                {
                    analytics.onButtonClickRes(R.string.gas_autocomplete_search_clear);
                }
                // selected goes false before setText, so the emptied text starts a fresh query;
                // focus is re-enabled because a selection had disabled it.
                selected = false;
                searchEdit.setHint(defaultHint);
                searchEdit.setText("");
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                closeButton.setVisibility(GONE);
                rowGuid = null;
                if(listener != null)
                {
                    listener.onCleared();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        updateListHeight();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        setLoading(true);
        lastQueryTime = System.currentTimeMillis();
        WhereClause selection = getSelection();
        String[] encodedArgs = UriQueryBuilder.FACTORY.toStringArray(selection.getArgs());
        String s = selection.getSelection();
        // The parentheses keep an OR from the selection from binding to the deleted filter, e.g.
        // "(name LIKE ? OR code LIKE ?) AND deleted=0"; rows sort case-insensitively by the source
        // column.
        return new CursorLoader(context, contentUri, null, "(" + s + ") AND " + String
                .format("%s=0", "deleted"), encodedArgs, "UPPER("+sourceColumn+") ASC ");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The shown text comes from the first bound view, while the guid is read from the bound
        // cursor at the clicked position.
        TextView currentTextView = (TextView) view.findViewById(toViewIds[0]);
        String currentText = currentTextView.getText().toString();
        if (analytics != null)
        {
            analytics.onItemClickRes(R.string.gas_autocomplete_value_selected);
        }
        Cursor c = adapter.getBoundCursor();
        c.moveToPosition(position);
        rowGuid = c.getString(c.getColumnIndex("guid"));
        // The entity is built while the cursor is still at the clicked row, before resetSearch
        // unbinds the cursor.
        BaseDbEntity entity = listener.toEntity(c);
        // Setting selected before setText makes afterTextChanged destroy the loader instead of
        // querying the chosen text.
        selected = true;
        searchEdit.setText(currentText);
        searchEdit.setHint("");
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setFocusable(false);
        closeButton.setVisibility(View.VISIBLE);
        resetSearch();

        if (listener != null)
        {
            listener.onEntitySelected(entity);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // The loader's cursor is being invalidated, so the adapter has to let go of it.
        adapter.releaseCursor(null);
        setLoading(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateListHeight();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // A state not of this class, such as the bare super state saved when the text was null,
        // goes straight to the superclass.
        if (!(state instanceof SavedState))
        {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (!TextUtils.isEmpty(ss.searchText))
        {
            searchEdit.setText(ss.searchText);
            searchEdit.setHint("");
        }
        selected = ss.wasSelected;
        rowGuid = ss.rowGuid;
        if(selected)
        {
            showSelected();
        }else{
            showList();
        }
        // The query is rerun with the restored text; if a row was selected, onLoadFinished only
        // resets the list.
        restartQuery();

        hasError = ss.hintShown;
        setErrorVisible(searchEdit, hasError);
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        // Every field of SavedState is written only when the text is non-null; otherwise just the
        // super state is kept.
        CharSequence text = searchEdit.getText();
        if (text != null)
        {
            SavedState ss = new SavedState(superState);
            ss.searchText = text.toString();
            ss.rowGuid = rowGuid;
            ss.wasSelected = selected;
            ss.hintShown = hasError;
            return ss;
        }
        return superState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // Unlike the LIKE search, this is an exact match on the source column, with no deleted filter;
    // empty text returns false without querying.
    public boolean hasMatchingRow()
    {
        String text = searchEdit.getText().toString();
        if (TextUtils.isEmpty(text))
        {
            return false;
        }
        Cursor c = context.getContentResolver()
                .query(contentUri, new String[]{sourceColumn}, sourceColumn + " = ?", new String[]{text}, null);
        try
        {
            return c.getCount() > 0;
        } finally
        {
            c.close();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        setLoading(false);
        // Results that arrive after a selection are thrown away by resetting the list instead of
        // being shown.
        if (!selected)
        {
            adapter.bindCursor(data);
            scrollListener.setCursor(data);
            // Exactly one of the list and the listener's view is visible: the list when there are
            // matches, the listener's view plus the not-found message when there are none.
            if (data.getCount() > 0)
            {
                listView.setVisibility(VISIBLE);
                setListenerViewVisibility(GONE);
                hideNotFound();
            } else
            {
                showNotFound();
                listView.setVisibility(GONE);
                setListenerViewVisibility(VISIBLE);
            }
        } else
        {
            resetSearch();
        }
        requestLayout();
    }

    public void setAnalytic(ActivityCallback analytic)
    {
        this.analytics = analytic;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        searchEdit.setEnabled(enabled);
        closeButton.setEnabled(enabled);
        // The close button's visibility follows enabled alone, whatever the selection state.
        closeButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setError(String error)
    {
        // The message text is not used; only the error state of the search edit is switched on.
        setErrorVisible(searchEdit, true);
    }

    public void setFieldResolver(FieldResolver fieldResolver)
    {
        this.fieldResolver = fieldResolver;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params){
        super.setLayoutParams(params);
    }

    // initLoader runs a first query with the current text; text changes before this call would
    // reach afterTextChanged with no loader manager.
    public void setLoaderManager(LoaderManager loaderManager)
    {
        this.loaderManager = loaderManager;
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    protected void setLoading(boolean loading)
    {
        // While a row is selected the progress bar stays hidden even if a query is running.
        if(selected)
        {
            progressBar.setVisibility(GONE);
        }else{
            progressBar.setVisibility(loading ? VISIBLE : GONE);
        }

    }

    public void setNotFoundText(String message)
    {
        notFoundMessage = message;
    }

    public <T extends BaseDbEntity> void setOnAutoCompleteFieldListener(AutoCompleteListener<T> listener)
    {
        this.listener = listener;
    }

    @Override
    public void setValue(String guid)
    {
        super.setValue(guid);
        // Empty or null guids only reach the superclass; anything else is looked up in the table.
        if(!TextUtils.isEmpty(guid))
        {
            setValueBy_Id(guid);
        }
    }

    // Shows the text as a selection without one: selected stays false and rowGuid is left as it
    // was.
    public void setValueByText(String text)
    {
        searchEdit.setText(text);
        selected = false;
        showSelected();
    }

    // A row found by guid shows its source column and becomes the selection; a null cursor or a
    // missing row falls back to showing the guid itself as text. The setText runs before selected
    // is set, so it restarts the query, and onLoadFinished then sees selected and resets the list.
    public void setValueBy_Id(String guid)
    {
        Cursor cursor = contentResolver.query(contentUri, null, "guid = ? ", new String[]{guid}, null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                searchEdit.setText(cursor.getString(cursor.getColumnIndex(sourceColumn)));
                selected = true;
                rowGuid = guid;
                showSelected();
            } else
            {
                setValueByText(String.valueOf(guid));
            }
            cursor.close();

        } else
        {
            setValueByText(String.valueOf(guid));
        }

    }

    // Locks the text and hides the list; the listener must be set, since it is called without a
    // null check.
    protected void showSelected()
    {
        this.searchEdit.setFocusableInTouchMode(false);

        if(this.closeButton.isEnabled())
        {
            closeButton.setVisibility(View.VISIBLE);
        }else{
            closeButton.setVisibility(View.GONE);
        }

        this.listView.setVisibility(View.GONE);
        this.listener.onListVisibilityChanged(View.VISIBLE);

    }

    // Unlocks the text with the caret at the end and shows the list, hiding the listener's view
    // and the close button.
    protected void showList(){
        this.searchEdit.setFocusableInTouchMode(true);
        this.searchEdit.requestFocus();
        this.searchEdit.setSelection(this.searchEdit.length());

        this.listView.setVisibility(View.VISIBLE);
        this.listener.onListVisibilityChanged(View.GONE);

        this.closeButton.setVisibility(View.GONE);
    }

    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    // Holds the text, guid, selection and error state across view recreation.
    private static class SavedState extends BaseSavedState
    {
        boolean pending;
        String rowGuid;
        String searchText;

        boolean wasSelected;
        boolean hintShown;

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };

        /**
         * Reads fields in the exact order writeToParcel writes them: text, guid, selection int,
         * error byte, pending int; changing one side alone corrupts the restore.
         */
        public SavedState(Parcel in)
        {
            super(in);
            this.searchText = in.readString();
            this.rowGuid = in.readString();
            this.wasSelected = in.readInt() != 0;
            this.hintShown = in.readByte() != 0;
            this.pending = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeString(this.searchText);
            out.writeString(this.rowGuid);
            out.writeInt(this.wasSelected ? 1 : 0);
            out.writeByte((byte) ((this.hintShown ? 1 : 0) & 0xFF));
            out.writeInt(this.pending ? 1 : 0);
        }

        public SavedState(Parcelable superState)
        {
            super(superState);
        }
    }
}
