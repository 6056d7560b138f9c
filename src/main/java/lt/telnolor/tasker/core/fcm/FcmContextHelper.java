/*
 * Adds no behaviour of its own; only passes the context to GcmSyncInitiator's constructor.
 */
package lt.telnolor.tasker.core.fcm;

import android.content.Context;

import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;

public class FcmContextHelper extends GcmSyncInitiator {

    public FcmContextHelper(Context context) {
        super(context);
    }
}
