/*
 * Exposes network connectivity as an Observable, and each read of the property calls
 * NetworkUtils.observeNetworkConnected anew.
 */
package lt.telnolor.tasker.core.android.internet

import android.content.Context
import io.reactivex.Observable
import lt.telnolor.tasker.core.android.NetworkUtils

class InternetChecker(val context: Context) {

    val internetConnections: Observable<Boolean>
        get() = NetworkUtils.observeNetworkConnected(context)
}
