/*
 * Serializable view of one attachment: original name, progress flag and saved-file id.
 */
package lt.telnolor.tasker.core.attachments;

import java.io.Serializable;

public interface AttachmentItem extends Serializable {
    public String getOriginalName();
    public boolean isProgress();
    public String getSavedFileGuid();
}
