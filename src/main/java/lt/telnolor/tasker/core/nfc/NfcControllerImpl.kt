/*
 * Wraps the device's default NFC adapter for one activity. At construction it looks up the adapter
 * and, if one exists, builds a PendingIntent that relaunches the same activity class with
 * SINGLE_TOP, so discovered tags reach the running instance as a new intent. When registered as a
 * lifecycle observer, foreground dispatch is switched on at resume and off at pause. With no
 * adapter, the dispatch calls do nothing and both checks report false.
 */
package lt.telnolor.tasker.core.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import lt.telnolor.tasker.core.utils.HexUtils

class NfcControllerImpl constructor(private val mActivity: Activity) : LifecycleObserver, NfcController {

  private var adapter: NfcAdapter? = null
  private var pendingIntent: PendingIntent? = null

  init {
    initNfc()
  }

  private fun initNfc() {
    adapter = NfcAdapter.getDefaultAdapter(mActivity)
    if (adapter == null) {
      return
    }
    pendingIntent = PendingIntent.getActivity(mActivity, 0, Intent(mActivity, mActivity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)
  }

  override fun isAvailable(): Boolean = adapter != null

  override fun getTagId(intent: Intent): String? {
    var id: String? = null
    // Only ACTION_TAG_DISCOVERED intents yield an ID, the lowercased hex of EXTRA_ID; any other
    // action returns null.
    if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) {
      id = HexUtils.toHex(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)).lowercase()
    }
    return id
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  override fun disableNFC() {
    adapter?.disableForegroundDispatch(mActivity)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun enableNFC() {
    adapter?.enableForegroundDispatch(mActivity, pendingIntent, null, null)
  }

  override fun isEnabled(): Boolean = adapter?.isEnabled ?: false

}
