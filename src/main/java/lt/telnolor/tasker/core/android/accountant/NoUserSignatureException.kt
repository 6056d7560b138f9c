/*
 * Defines an exception type that carries no message or cause.
 */
package lt.telnolor.tasker.core.android.accountant

class NoUserSignatureException: Exception()
