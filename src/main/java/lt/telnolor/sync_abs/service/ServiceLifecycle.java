/*
 * Declares the start and stop callbacks; onStart receives an Android Context and onStop takes
 * nothing.
 */
package lt.telnolor.sync_abs.service;

import android.content.Context;

public interface ServiceLifecycle {

    void onStart(Context context);

    void onStop();
}
