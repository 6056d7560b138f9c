/*
 * Holds the result extra key for the saved image's absolute path.
 */
package lt.telnolor.tasker.core.ui.paint.paintfragment

object PaintKeys {
    const val imagePathKey = "KEY_IMAGE_PATH"
}
