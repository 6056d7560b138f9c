package lt.telnolor.tasker.core.data.dao

import lt.telnolor.tasker.core.models.RemarkImageCount

/**
 * Determines if a remark has any content.
 * A remark with empty text AND no images (when images are not required) is considered empty.
 */
fun hasContent(it: RemarkImageCount): Boolean {
    // When images are required, text alone never counts: only at least one image does.
    return if (it.isImageRequired) {
        it.imageCount > 0
    } else {
        it.imageCount > 0 || it.remarkTitle.isNotBlank()
    }
}

/**
 * Checks if every remark has content.
 * Returns true if ALL remarks have content (or there are none), false if ANY remark is empty.
 */
fun allRemarksEmpty(remarks: ArrayList<RemarkImageCount>): Boolean {
    // An empty list yields true, because all() holds for no elements.
    return remarks.all { hasContent(it) }
}
