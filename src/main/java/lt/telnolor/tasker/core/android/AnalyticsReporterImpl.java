/*
 * Backs the task list's device checks and system screens with a Context: openRoute,
 * openLocationSettings and openStorageSettings each log a fixed action name through ActionLogger
 * first and then open the screen. The two checks only pass the context on to LocationSettings and
 * AppUtils and log nothing.
 */
package lt.telnolor.tasker.core.android;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.database.routes.RouteEndpoints;
import lt.telnolor.tasker.core.utils.AppUtils;

public class AnalyticsReporterImpl implements AnalyticsReporter {

    private final Context context;
    private final ActionLogger analytics;

    public AnalyticsReporterImpl(Context context, ActionLogger analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    @Override
    public void openRoute(RouteEndpoints endpoints) {
        analytics.logAction("open route");
        AppUtils.openDirections(context, endpoints);
    }

    @Override
    public void openLocationSettings() {
        analytics.logAction("open location settings");
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Without FLAG_ACTIVITY_NEW_TASK Android refuses startActivity from a context that is not
        // an Activity, and the held context may be one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openStorageSettings() {
        analytics.logAction("open storage settings");
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isLocationEnabled() {
        return LocationSettings.isLocationModeOn(context);
    }

    @Override
    public boolean hasEnoughStorage() {
        return AppUtils.hasEnoughFreeSpace(context);
    }
}
