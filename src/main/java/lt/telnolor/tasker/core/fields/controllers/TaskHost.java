package lt.telnolor.tasker.core.fields.controllers;

import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;

/**
 * Host interface that provides the current task and signature data
 */
public interface TaskHost {

    TaskEntity getTaskEntity();

    void setSignatureInfo(StoredFile storedFile, String oldSignaturePath);

    String getSignaturePath();
}
