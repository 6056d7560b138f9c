/*
 * A TextView that shows a route distance as a localized label followed by the distance in the
 * user's configured unit. Its XML attributes name four database columns, which the constructor
 * reads once and callers fetch through the getters. isConfigured reports whether all four were
 * given. The distance unit is read from the injected settings each time a distance is set.
 */
package lt.telnolor.tasker.core.fields;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.units.DistanceUnit;
import lt.telnolor.tasker.demo.R;

public class DistanceField extends TextView {

    @Inject
    SettingsSingleton settings;

    private String routeHistoryPriceColumn;
    private String pricePerKmColumn;
    private String chargeForTransportColumn;
    private String taskTransportPriceColumn;
    private boolean columnsConfigured;

    public DistanceField(final Context context) {
        this(context, null);
    }

    public DistanceField(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistanceField(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Injection must run first because setMetersDistance reads settings.
        AppComponentFactory.getComponent(context).inject(this);
        final Resources.Theme theme = context.getTheme();
        // The attributes are read from the theme and recycled in finally, so the TypedArray is
        // released even if a lookup throws.
        final TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.DistanceField, 0, 0);
        try {
            routeHistoryPriceColumn = a.getString(R.styleable.DistanceField_distanceFieldRouteHistoryPriceColumn);
            pricePerKmColumn = a.getString(R.styleable.DistanceField_distanceFieldPricePerKmColumn);
            chargeForTransportColumn = a.getString(R.styleable.DistanceField_distanceFieldChargeForTransportColumn);
            taskTransportPriceColumn = a.getString(R.styleable.DistanceField_distanceFieldTaskTransportPriceColumn);
        } finally {
            a.recycle();
        }
        // True only when every one of the four column attributes is present. One missing name
        // makes the whole field unconfigured.
        columnsConfigured = routeHistoryPriceColumn != null
                && pricePerKmColumn != null
                && chargeForTransportColumn != null
                && taskTransportPriceColumn != null;
    }

    public boolean isConfigured() {
        return columnsConfigured;
    }

    public String getChargeForTransportColumn() {
        return chargeForTransportColumn;
    }

    public String getPricePerKmColumn() {
        return pricePerKmColumn;
    }

    public String getRouteHistoryPriceColumn() {
        return routeHistoryPriceColumn;
    }

    public String getTaskTransportPriceColumn() {
        return taskTransportPriceColumn;
    }

    /**
     * @param meters distance in meters
     */
    @SuppressLint("SetTextI18n")
    public void setMetersDistance(final Integer meters) {
        // A null distance clears the text rather than showing a label with no number.
        if (meters == null) {
            setText("");
            return;
        }

        final DistanceUnit distanceUnit = settings.getDistanceUnit();
        final String fmtDistance = distanceUnit.formatDistance(meters);
        // Builds "<label> <formatted distance> <unit>", where the unit suffix is the DistanceUnit
        // constant's declared name, not a localized string.
        super.setText(getContext().getString(R.string.lbl_route_distance) + " " + fmtDistance + " " + distanceUnit.name());
    }
}
