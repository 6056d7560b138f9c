/*
 * Callback for upload progress, plus success or failure per file guid.
 */
package lt.telnolor.tasker.core.sync2.upload;

import lt.telnolor.tasker.core.stream.ProgressListener;

public interface FileUploadReporter extends ProgressListener {
    void reportSuccess(String fileGuid);

    void reportFailure(String fileGuid);
}
