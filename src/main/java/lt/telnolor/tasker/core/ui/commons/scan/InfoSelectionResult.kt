/*
 * Carries the outcome of picking one or more info entries back through an Intent. The factory
 * methods wrap a type and a guid list in a Serializable result and put an optional Bundle beside
 * it under a separate key. fromIntent reads both back and reattaches the Bundle. The constructor
 * rejects an empty guid list, so every result holds at least one guid.
 */
package lt.telnolor.tasker.core.ui.commons.scan

import android.content.Intent
import android.os.Bundle
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.utils.Preconditions
import java.io.Serializable

class InfoSelectionResult(val type: InfoType, val guids: List<String>) : Serializable {
    /**
     * This is set by fromIntent after the result is read, not by the constructor.
     */
    var additionalInfo: Bundle? = null

    init {
        Preconditions.checkNotNull(type)
        Preconditions.checkNotNull(guids)
        if (guids.isEmpty()) {
            throw IllegalArgumentException("no guids provided")
        }
    }

    companion object Factory {
        private const val infoSelectionResultExtra = "INFO_SELECTION_RESULT"

        fun createIntent(type: InfoType, guid: String, additionalInfo: Bundle? = null): Intent =
            Intent().apply {
                putExtra(infoSelectionResultExtra, InfoSelectionResult(type, listOf(guid)))
                putExtra(ExtraKeys.infoAdditionalInfoExtra, additionalInfo)
            }

        fun createIntentForGuids(type: InfoType, guids: List<String>, additionalInfo: Bundle? = null): Intent =
            Intent().apply {
                putExtra(infoSelectionResultExtra, InfoSelectionResult(type, guids))
                putExtra(ExtraKeys.infoAdditionalInfoExtra, additionalInfo)
            }


        fun fromIntent(intent: Intent?): InfoSelectionResult? {
            if (intent == null) {
                return null
            }
            if (!intent.hasExtra(infoSelectionResultExtra)) {
                return null
            }
            // The cast throws ClassCastException if the key holds a value of another type.
            val value = intent.getSerializableExtra(infoSelectionResultExtra) as InfoSelectionResult
            // When that extra is absent, the value is null.
            value.additionalInfo = intent.getParcelableExtra(ExtraKeys.infoAdditionalInfoExtra)
            return value
        }
    }

}
