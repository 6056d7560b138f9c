/*
 * Exposes AccountAuthenticator to the system: each bind creates a new authenticator and returns
 * its binder.
 */
package lt.telnolor.tasker.core.auth2.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AndroidAuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
