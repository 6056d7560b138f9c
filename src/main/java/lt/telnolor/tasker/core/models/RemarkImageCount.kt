/*
 * Holds a remark's image count, title and whether an image is required.
 */
package lt.telnolor.tasker.core.models

data class RemarkImageCount(val remarkGuid: String, val imageCount: Int, val remarkTitle: String, val isImageRequired: Boolean)
