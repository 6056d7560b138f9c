/*
 * Binds route models to list rows with a radio button and, in manual mode, adds a distance input
 * to each row. getView inflates a row and sets the radio state from the model. For manual rows it
 * uses isSelected, isEditable and getPredefinedDistance to decide whether to show the input, show
 * predefined text or show the empty view. It reports the input's state and edits to
 * RouteSelectionListener, and a radio click goes to both the activity callback and that listener.
 * The models list is also ArrayAdapter's backing list, so the row count and routes.get(position)
 * read the same list.
 */
package lt.telnolor.tasker.core.database.routes;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.demo.R;

public class RouteAdapter extends ArrayAdapter<ExtendedRouteModel> {
    private ArrayList<ExtendedRouteModel> routes;
    /**
     * Null when the hosting activity does not implement ActivityCallback; clicks then reach only
     * selectionListener.
     */
    private ActivityCallback callback;
    private Activity activity;
    private boolean manualMode = false;
    private RouteSelectionListener selectionListener;
    /**
     * Holds the watcher created by the latest bind of a selected editable row; each such bind
     * replaces it.
     */
    private TextWatcher manualTextWatcher;

    private Handler handler = new Handler();

    /**
     * Overwritten on every manual-mode bind, so these hold the views of the row bound last, not of
     * any particular position.
     */
    private EditText manualInput;
    private TextView emptyView;

    protected InputMethodManager inputMethodManager;


    /**
     * The list passed here backs the adapter and is also read directly by getView. A failed cast
     * is caught and logged instead of thrown, so any Activity can host the adapter.
     */
    public RouteAdapter(Activity activity, ArrayList<ExtendedRouteModel> values, boolean manualMode, RouteSelectionListener selectionListener) {
        super(activity, R.layout.fragment_dialog_lw_route, values);
        try {
            this.callback = (ActivityCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            this.callback = null;
        }
        this.activity = activity;
        this.routes = values;
        this.manualMode = manualMode;
        this.selectionListener = selectionListener;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row from the layout that matches the mode; convertView is not
        // reused, so state set in one bind never carries into another row.
        final LayoutInflater inflater = this.activity.getLayoutInflater();
        View rowView;
        if (!manualMode) {
            rowView = inflater.inflate(R.layout.fragment_dialog_lw_route, null);
        } else {
            rowView = inflater.inflate(R.layout.fragment_dialog_lw_route_manual, null);
        }

        // Rows whose layout lacks radio_selection are returned as inflated, with no binding.
        RadioButton selection = (RadioButton) rowView.findViewById(R.id.radio_selection);

        if (selection != null) {

            final ExtendedRouteModel route = routes.get(position);
            selection.setChecked(route.isSelected());

            if (manualMode) {

                manualInput = (EditText) rowView.findViewById(R.id.manual_input);
                emptyView = (TextView) rowView.findViewById(R.id.empty_view);

                if (route.isSelected()) {

                    // A distance2 of 0 counts as no value and leaves the field empty.
                    if (route.getDistance2() != 0)
                        manualInput.setText(String.valueOf(route.getDistance2()));
                    manualInput.setVisibility(View.VISIBLE);
                    // Non-editable routes still show their value, but the field cannot be typed
                    // into.
                    manualInput.setEnabled(route.isEditable());

                    // The predefined distance wins over distance2 here and replaces any text set
                    // just above. The listener is given a null value and told the input is
                    // cleared, so it holds no manual value for this route.
                    if (route.getPredefinedDistance() != null && !route.isEditable()) {

                        manualInput.setText(route.getPredefinedDistance());
                        manualInput.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        if (selectionListener != null) {
                            selectionListener.onManualValueChanged(route, null);
                            selectionListener.onManualInputCleared();
                        }

                    } else if (route.getPredefinedDistance() == null && route.isEditable()) {

                        manualInput.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        // Created after the setText above and attached only afterwards, so
                        // prefilled text is not reported as a change; each later edit sends the
                        // full current text.
                        manualTextWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (selectionListener != null) {
                                    selectionListener.onManualValueChanged(route, s.toString());
                                }
                            }
                        };

                        manualInput.addTextChangedListener(manualTextWatcher);

                        if (selectionListener != null) {
                            // Gives the listener this row's live EditText together with its
                            // position.
                            selectionListener.onManualInputReady(position, manualInput);
                        }

                    } else {
                        // Reached for a predefined editable route, or for a route with neither a
                        // predefined value nor editability: the input is hidden and the empty view
                        // shown.
                        manualInput.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                        if (selectionListener != null) {
                            selectionListener.onManualInputCleared();
                        }
                    }

                } else {

                    // Unselected rows never show the input; clearing it keeps old text out of the
                    // hidden field.
                    manualInput.setText("");
                    manualInput.setVisibility(View.GONE);

                    // For rows that would take manual input if selected, the listener is told the
                    // input is cleared and the stored watcher is detached from this row's field.
                    if (route.getPredefinedDistance() == null && route.isEditable()) {
                        if (selectionListener != null) {
                            selectionListener.onManualInputCleared();
                        }
                        if (manualTextWatcher != null) {
                            manualInput.removeTextChangedListener(manualTextWatcher);
                        }
                    }
                }
            }

            // The label is the summary, then the first leg's distance and duration text, joined
            // with ", ". Example: summary "A1", distance "12 km" and duration "15 mins" give "A1,
            // 12 km, 15 mins"; a null summary gives ", 12 km, 15 mins".
            String routeString = "";
            if (route.getSummary() != null) {
                routeString += route.getSummary();
            }

            if (route.getLegs() != null && route.getLegs().length > 0) {
                if (route.getLegs()[0].getDistance() != null)
                    routeString += ", " + route.getLegs()[0].getDistance().getText();
                if (route.getLegs()[0].getDuration() != null)
                    routeString += ", " + route.getLegs()[0].getDuration().getText();
            }

            selection.setText(routeString);
            // The adapter does not change isSelected itself; the checked state shown comes only
            // from the model on the next bind.
            selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClickRes(R.string.gas_selected_route);
                    }
                    if (selectionListener != null) {
                        selectionListener.onRouteSelected(route);
                    }
                }
            });
        }

        return rowView;
    }

    /**
     * Implemented by the owner of the list to react to the route choice and to the manual distance
     * input of the selected row.
     */
    public interface RouteSelectionListener {

        void onRouteSelected(ExtendedRouteModel route);

        void onManualInputReady(int position, EditText inputLayout);

        void onManualInputCleared();

        /**
         * The value is null when a predefined distance applies; otherwise it is the input's
         * current text.
         */
        void onManualValueChanged(ExtendedRouteModel route, String value);
    }

}
