// Stand-in for io.intercom.android.sdk.Intercom (Intercom SDK; its closure clashes with OkHttp 3.x, so the
// chat service is not linked). Keeps the state the app sets (user, launcher visibility) and opens no UI.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    public enum Visibility {
        VISIBLE,
        GONE
    }

    private static Intercom client;

    private final String apiKey;
    private final String appId;
    private Visibility launcherVisibility = Visibility.GONE;
    private Registration registration;
    private boolean unidentifiedUser;

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom(apiKey, appId);
        }
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void setLauncherVisibility(Visibility visibility) {
        this.launcherVisibility = visibility;
    }

    public Visibility getLauncherVisibility() {
        return launcherVisibility;
    }

    /** The chat service is not linked, so there is no messenger to show. */
    public void displayMessenger() {
    }

    public void registerUnidentifiedUser() {
        registration = null;
        unidentifiedUser = true;
    }

    /**
     * Only stores the registration; the real SDK also registers the user with the chat service.
     */
    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        unidentifiedUser = false;
    }

    public void logout() {
        registration = null;
        unidentifiedUser = false;
    }
}
