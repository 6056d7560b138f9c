/*
 * Operations for checking NFC support, reading tag IDs and toggling NFC tag dispatch to one
 * activity.
 */
package lt.telnolor.tasker.core.nfc

import android.content.Intent

interface NfcController {
  fun isAvailable(): Boolean
  fun getTagId(intent: Intent): String?
  fun disableNFC()
  fun enableNFC()
  fun isEnabled(): Boolean
}
