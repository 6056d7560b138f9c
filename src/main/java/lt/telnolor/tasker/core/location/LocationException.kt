/*
 * Exception tagged with one of four location failure kinds and carrying no message.
 */
package lt.telnolor.tasker.core.location

class LocationException(val type: ErrorType) : Exception() {


    enum class ErrorType {
        PROVIDER_NOT_ENABLED,
        CONNECTION_ERROR,
        NO_PERMISSION,
        BAD_LOCATION
    }
}
