/*
 * Records each location-provider change as a stored event. For the PROVIDERS_CHANGED action and a
 * registered user, it reads whether location mode is on and which mode is active. It builds an
 * event with a new random GUID and the current time, then inserts it through the DAO. Other
 * actions and unregistered users are dropped before any setting is read.
 */
package lt.telnolor.tasker.core.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.android.LocationSettings;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.LocationProviderMonitorEventDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.LocationProviderMonitorEventEntity;
import lt.telnolor.tasker.core.utils.AppUtils;

import org.threeten.bp.OffsetDateTime;

/**
 * Monitors location provider state changes, saves them into local dao
 */
public class LocationProviderMonitoringBroadcastReceiver extends BroadcastReceiver {


    private static String TAG = LocationProviderMonitoringBroadcastReceiver.class.getSimpleName();
    @Inject
    Logger logger;
    @Inject
    AccountSession authSession;
    @Inject
    LocationProviderMonitorEventDao locationEventRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes before the action check, so it runs even for broadcasts that are then
        // ignored.
        AppComponentFactory.getComponent(context).injectLocationProviderMonitoringBroadcastReceiver(this);
        if (!intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
            return;
        }

        // This receiver checks registration, not login as the boot receiver does, before writing.
        if (!authSession.isUserRegistered())
            return;

        boolean isEnabled = LocationSettings.isLocationModeOn(context);
        String accuracy = LocationSettings.getLocationMode(context);
        logger.debug(TAG, "" + isEnabled + " " + accuracy);
        // One timestamp feeds both created and updated, so a new event has the two equal.
        OffsetDateTime now = OffsetDateTime.now();
        LocationProviderMonitorEventEntity event = new LocationProviderMonitorEventEntity();
        event.setAccuracy(accuracy);
        event.setEnabled(isEnabled);
        event.setCreated(now);
        event.setUpdated(now);
        event.setGuid(AppUtils.randomUuid());
        locationEventRepository.insert(event);
    }
}
