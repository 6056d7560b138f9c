/*
 * Holds the intent extra key for the signature quality type.
 */
package lt.telnolor.tasker.core.ui.signature

private const val EXTRA_REQUIRE_QUALITY = "REQUIRE_QUALITY"
