/*
 * Resets push registration when a push command asks for it. The constructor checks the context,
 * keeps it, and injects the settings store and the FCM registrar. process delegates to the static
 * resetToken.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public class DeleteFcmTokenProcessor implements GcmProcessor {
    @Inject AppSettings tokenStore;
    @Inject FcmRegistrar fcmClient;
    Context context;

    public DeleteFcmTokenProcessor(Context context) {
        Preconditions.checkNotNull(context, "context can not be null");
        this.context = context;
        // Context is stored before injection, but injection sets only tokenStore and fcmClient.
        AppComponentFactory.getComponent(context).inject(this);
    }

    /**
     * Static so other code can run the same reset without building a processor. The app's saved
     * registration is cleared first. Then the Play services app-id preferences are wiped, and only
     * after that is a new token requested and saved. commit() writes synchronously, so the wipe is
     * finished before registerAndSaveToken runs.
     */
    public static void resetToken(AppSettings tokenStore, Context context, FcmRegistrar fcmClient) {
        tokenStore.clearRegistration();

        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);

        sharedPreferences.edit().clear().commit(); // clear the preferences kept by the Google SDK

        fcmClient.registerAndSaveToken();
    }

    @Override
    public void process(EventData data) throws IllegalArgumentException {
        resetToken(tokenStore, context, fcmClient);
    }
}
