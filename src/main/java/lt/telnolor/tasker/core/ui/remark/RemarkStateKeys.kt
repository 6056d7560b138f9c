package lt.telnolor.tasker.core.ui.remark

// Keys for the saved instance state.
private const val DATA_KEY = "SAVE_STATE_DATA"
/**
 * Holds the pending camera photo so its result is not lost if the activity is recreated.
 */
private const val TEMP_PHOTO_FILE_KEY = "SAVE_STATE_TEMP_PHOTO_FILE"
