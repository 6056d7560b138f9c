/*
 * Runs registration work on IntentService's worker thread, one intent at a time. Each of the three
 * static starters sends an intent tagged with one request type, and onHandleIntent maps that type
 * to a single FcmRegistrar call. Injection happens inside onHandleIntent, so the fields are filled
 * again for each intent before they are used.
 */
package lt.telnolor.tasker.core.fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.logging.Logger;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.sync2.SyncService;

public class FcmRegistrationIntentService extends IntentService {
    public static final String TAG = FcmRegistrationIntentService.class.getSimpleName();
    public static final String EXTRA_REGISTER_TYPE = "register_type";

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_TOKEN_UPDATE = 2;
    /**
     * FcmRegistrar's daily alarm writes the literal 4 instead of this constant, so changing this
     * value breaks scheduled runs unless that code changes too.
     */
    public static final int TYPE_SCHEDULED = 4;

    @Inject
    FcmRegistrar registrar;

    @Inject
    Logger logger;

    public FcmRegistrationIntentService() {
        super(TAG);
    }

    public static void startRegistration(Context context) {
        Intent intent = new Intent(context, FcmRegistrationIntentService.class);
        intent.putExtra(EXTRA_REGISTER_TYPE, TYPE_REGISTER);
        context.startService(intent);
    }

    public static void startTokenUpdate(Context context) {
        Intent intent = new Intent(context, FcmRegistrationIntentService.class);
        intent.putExtra(EXTRA_REGISTER_TYPE, TYPE_TOKEN_UPDATE);
        context.startService(intent);
    }

    public static void startScheduledRegistration(Context context) {
        Intent intent = new Intent(context, FcmRegistrationIntentService.class);
        intent.putExtra(EXTRA_REGISTER_TYPE, TYPE_SCHEDULED);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Log.i(TAG, "FcmRegistrationIntentService");
        AppComponentFactory.getComponent(this).injectFcmRegistrationIntentService(this);
        // Called for every intent, before the type is even read.
        SyncService.startIgnoring(this);

        // An intent without the extra reads as 0, which matches no case; it still causes injection
        // and startIgnoring but makes no registrar call.
        int type = intent.getIntExtra(EXTRA_REGISTER_TYPE, 0);
        switch (type) {
            case TYPE_REGISTER:
                logger.info("TaskerNotification", "onHandleIntent REGISTER");
                registrar.registerAndSaveToken();

                break;
            case TYPE_TOKEN_UPDATE:
                // Deletes the stored and Firebase tokens only; fetching a new token is left to the
                // refresh callback or a later registration.
                registrar.registerWithFirebase(this);
                break;

            case TYPE_SCHEDULED:
                registrar.sendRegistrationEvent();
                break;
        }

    }
}
