/*
 * Picks the localized label, plain or in brackets, for the distance unit currently set in
 * SettingsSingleton. It switches on the unit and reads the matching string resource.
 */
package lt.telnolor.tasker.core.utils.units;

import android.content.Context;
import android.content.res.Resources;

import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

public class UnitLabels {

    public static String getUnitLabel(Context appContext, SettingsSingleton prefs) {
        String label = "";
        Resources resources = appContext.getResources();
        // A null unit makes the switch throw NullPointerException. Any constant other than km or
        // mi reaches the default branch and throws IllegalArgumentException.
        switch (prefs.getDistanceUnit()) {
            case km:
                label = resources.getString(R.string.lbl_km);
                break;

            case mi:
                label = resources.getString(R.string.lbl_mi);
                break;

            default:
                throw new IllegalArgumentException("type not supported");
        }
        return label;
    }

    public static String getBracketedUnitLabel(
            Context appContext,
            SettingsSingleton prefs
    ) {
        String label = "";
        Resources resources = appContext.getResources();
        // Same choice as getUnitLabel, but using the bracketed variants of the two resources.
        switch (prefs.getDistanceUnit()) {
            case km:
                label = resources.getString(R.string.lbl_km_brackets);
                break;

            case mi:
                label = resources.getString(R.string.lbl_mi_brackets);
                break;

            default:
                throw new IllegalArgumentException("type not supported");
        }
        return label;
    }
}
