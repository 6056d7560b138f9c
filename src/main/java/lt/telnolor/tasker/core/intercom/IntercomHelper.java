/*
 * Wraps the Intercom messaging SDK in static calls that start it, show or hide its launcher, open
 * the messenger, register a guest or the signed-in user, and log out. Every method except
 * initialize goes through Intercom.client(), so initialize must run first, with the Application
 * object.
 */
package lt.telnolor.tasker.core.intercom;

import android.app.Application;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import timber.log.Timber;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.geo.OfficeDetails;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

public class IntercomHelper {

    /**
     * Initialize intercom service
     * @param context - the Application object of your application.
     */
    public static void initialize(Application context) {
        Intercom.initialize(context,
                "YOUR_INTERCOM_API_KEY",
                "YOUR_INTERCOM_APP_ID");
    }

    /**
     * Hide intercom notification bubble
     */
    public static void hideLauncher() {
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
    }

    /**
     * Show messenger dialog
     */
    public static void displayMessenger2() {
        Intercom.client().displayMessenger();
    }

    /**
     * Show intercom notification bubble
     */
    public static void showLauncher() {
        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
    }

    /**
     * Register unidentified(guest) user and show messenger dialog.
     */
    public static void registerGuestAndDisplayMessenger() {
        // The guest is registered first, so the messenger opens with a user in place.
        Intercom.client().registerUnidentifiedUser();
        Intercom.client().displayMessenger();
    }

    /**
     * Register user to intercom
     */
    public static void registerUser(AccountSession session) {
        // Returns without registering anything when the session has no owner or the owner has no
        // user.
        OwnerEntity ownerEntity = session.getOwnerEntity();
        if (ownerEntity == null) {return;}
        UserEntity userEntity = ownerEntity.getUser();
        if (userEntity == null) {return;}
        OfficeDetails officeDetails = new OfficeDetails(ownerEntity);

        // The display name comes from OfficeDetails built on the owner, and the session username
        // is sent under the custom DOMAIN attribute.
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withUserId(userEntity.getGuid())
                .withEmail(userEntity.getEmail())
                .withName(officeDetails.getDisplayName())
                .withCustomAttribute(IntercomHelper.DOMAIN, session.getUsername())
                .build();

        // The user GUID and email are set on both the registration and its attributes, so both
        // carry the same identity.
        Registration registration = Registration.create()
                .withUserId(userEntity.getGuid())
                .withEmail(userEntity.getEmail())
                .withUserAttributes(userAttributes);


        // Writes the registration's string form to the Timber debug log before it is sent.
        Timber.d(registration.toString());

        Intercom.client().registerIdentifiedUser(registration);

    }

    /**
     * Logout user from intercom
     */
    public static void logout2() {
        Intercom.client().logout();
    }

    /**
     * Custom attribute key used by registerUser; because it is a static final constant, its place
     * after the methods does not matter.
     */
    private static final String DOMAIN = "DOMAIN";

}
