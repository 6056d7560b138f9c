/*
 * Shows a list of database rows in a dialog. A CursorLoader queries a content URI, and a
 * StripedCursorAdapter binds the rows to a configurable row layout, with an optional header layout
 * above them. All configuration arrives as a Bundle given to newInstance. onCreate copies it into
 * fields through restoreState, using saved state when present, and onSaveInstanceState writes the
 * same keys back. createContent has to run after onCreate, because it builds the adapter from
 * those fields and starts loader 0; onLoadFinished then passes that loader's cursor to the
 * adapter.
 */
package lt.telnolor.tasker.core.dialogs;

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
import android.widget.LinearLayout;
import android.widget.ListView;

import lt.telnolor.tasker.core.adapters.StripedCursorAdapter;
import lt.telnolor.tasker.demo.R;

public class DetailedPriceDialog extends BaseDialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Used as the fragment tag when showDialog adds the dialog.
	 */
	private String tag = DetailedPriceDialog.class.getSimpleName();
	private View contentView;
	private View headerView;
	private ListView listView;

	/**
	 * Created in createContent with no cursor; onLoadFinished hands it each cursor the loader
	 * delivers.
	 */
	private StripedCursorAdapter adapter;

	public static final String TASK_ID_KEY = "key_task_id";
	/**
	 * This and the following keys are read by restoreState and written by onSaveInstanceState with
	 * matching types, so the arguments bundle and the saved state share one layout.
	 */
	public static final String LISTVIEW_ITEM_KEY = "key_listview_item";
	public static final String HEADER_KEY = "key_header";
	public static final String FIELDS_KEY = "key_fields";
	public static final String TITLE_KEY = "key_title";
	public static final String TABLE_KEY = "key_table";
	public static final String URI_KEY = "key_uri";
	public static final String ORDER_KEY = "key_order";
	public static final String PROJECTION_KEY = "key_projection";
	public static final String SELECTION_KEY = "key_selection";
	public static final String FROM_FIELD_RESOURCE_KEY = "key_from_field_resource";
	public static final String SELECTION_ARGS_KEY = "key_selection_args";

	private int[] fields;
	private int listItemLayout;
	/**
	 * A layout resource id; 0 means no header is inflated.
	 */
	private int headerLayout;
	private String table;
	/**
	 * Id of a string-array resource, resolved in createContent and passed to the adapter together
	 * with fields.
	 */
	private int fromFieldResource;
	private String order;
	private int title;
	private Uri uri;
	private String[] projection;
	private String selection;
	private String[] selectionArgs;

	/**
	 * Restores the state of the dialog
	 */
	private void restoreState( Bundle bundle ) {
		// Any exception stops the copy at the failing key and is only printed, so later fields
		// keep their current values. A null bundle fails at the first getInt and leaves every
		// field unset.
		try {
			title = bundle.getInt( TITLE_KEY );
			headerLayout = bundle.getInt( HEADER_KEY );
			listItemLayout = bundle.getInt( LISTVIEW_ITEM_KEY );
			table = bundle.getString( TABLE_KEY );
			fromFieldResource = bundle.getInt( FROM_FIELD_RESOURCE_KEY );
			fields = bundle.getIntArray( FIELDS_KEY );
			// The URI is kept as a string in the bundle and parsed back here for onCreateLoader.
			uri = Uri.parse( bundle.getString( URI_KEY ) );
			projection = bundle.getStringArray( PROJECTION_KEY );
			selection = bundle.getString( SELECTION_KEY );
			selectionArgs = bundle.getStringArray( SELECTION_ARGS_KEY );
			order = bundle.getString( ORDER_KEY );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Create a new instance of the DetailedPriceDialog and returns it
	 */
	public static DetailedPriceDialog newInstance(Bundle bundle) {

		DetailedPriceDialog d = new DetailedPriceDialog();
		d.setArguments(bundle);

		return d;
	}


	@Override
	public void showDialog( FragmentManager fm ) {
		this.show( fm, tag );
	}


	@Override
	public void onLoadFinished( Loader<Cursor> loader, Cursor c ) {
		adapter.updateCursor( c );
	}


	@Override
	public void onLoaderReset( Loader<Cursor> arg0 ) {
	}


	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		hideDialogKeyboard();
	}


	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Saved state takes precedence over the arguments because it holds the same keys, as last
		// written by onSaveInstanceState.
		if( savedInstanceState != null ) {
			restoreState( savedInstanceState );
		} else {
			restoreState( getArguments() );
		}
	}


	@Override
	public Loader<Cursor> onCreateLoader( int arg0, Bundle bundle ) {
		// The loader id and bundle are ignored; the restored fields fully describe the query.
		return new CursorLoader( context, uri, projection, selection, selectionArgs, order );
	}


	@Override
	public void onSaveInstanceState( Bundle bundle ) {
		bundle.putInt( TITLE_KEY, title );
		bundle.putInt( HEADER_KEY, headerLayout );
		bundle.putInt( LISTVIEW_ITEM_KEY, listItemLayout );
		bundle.putString( TABLE_KEY, table );
		bundle.putInt( FROM_FIELD_RESOURCE_KEY, fromFieldResource );
		bundle.putIntArray( FIELDS_KEY, fields );
		bundle.putString( URI_KEY, String.valueOf( uri ) );
		bundle.putStringArray( PROJECTION_KEY, projection );
		bundle.putString( SELECTION_KEY, selection );
		bundle.putStringArray( SELECTION_ARGS_KEY, selectionArgs );
		bundle.putString( ORDER_KEY, order );
		super.onSaveInstanceState( bundle );
	}

	@Override
	public BaseDialogFragment setExtra(Bundle bundle) {
		// The bundle is ignored; configuration reaches this dialog only through newInstance.
		return this;
	}

	@Override
	protected String getScreenNameKey() {
		return getString( R.string.lt_telnolor_tasker_core_dialogs_DetailedPriceDialog );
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
	public View createContent( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View contentView = inflater.inflate( R.layout.fragment_dialog_detailed_price, container, false );
		setTitleRes( title );

		contentView.findViewById( R.id.button_submit ).setOnClickListener( okClickListener );

		// When a header layout is given, it is inflated into the header container, which is then
		// made visible.
		if( headerLayout != 0 ) {
			headerView = inflater.inflate( headerLayout, null );
			LinearLayout header = ( LinearLayout ) contentView.findViewById( R.id.header );
			header.addView( headerView );
			header.setVisibility( View.VISIBLE );
			contentView.findViewById( R.id.detailed_listview );
		}

		listView = ( ListView ) contentView.findViewById( R.id.detailed_listview );
		adapter = new StripedCursorAdapter( context, listItemLayout, null, context.getResources().getStringArray( fromFieldResource ), fields, true );
		listView.setAdapter( adapter );
		// If a loader with id 0 already exists, LoaderManager reuses it instead of calling
		// onCreateLoader again.
		getLoaderManager().initLoader( 0, null, DetailedPriceDialog.this );

		return contentView;
	}
}
