/*
 * Feeds a location-update push straight into GcmSyncInitiator.handle and checks both effects it
 * has on the app. A notification is posted under id 20, and MainActivity is started with the
 * FROM_ADMIN_LOCATION flag. Only the type code and event guid are set on the EventData.
 */
package lt.telnolor.tasker.core.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.event.EventType;

/** The admin's location request arrives as a push: the app notifies the user and brings up the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdminLocationPushTest {

    @Test
    public void locationRequestPushNotifiesAndOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        EventData push = new EventData();
        // The handler chooses its action by this type code.
        push.setType(EventType.FCM_LOCATION_UPDATE.getCode());
        push.setEventGuid("e1");

        new GcmSyncInitiator(app).handle(push);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null here means no notification was posted under id 20.
        assertNotNull(shadowOf(notifications).getNotification(20));
        // Robolectric records started activities without launching them, so the intent is read
        // back from the application.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The default is false, so a missing extra fails the test just as a false one would.
        assertTrue(started.getBooleanExtra("FROM_ADMIN_LOCATION", false));
    }
}
