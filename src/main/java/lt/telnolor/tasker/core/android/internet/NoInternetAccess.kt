package lt.telnolor.tasker.core.android.internet

/**
 * Thrown when a step needs an internet connection and the device has none.
 */
class NoInternetAccess : RuntimeException("No internet access")
