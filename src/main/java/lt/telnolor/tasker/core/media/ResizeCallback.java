/*
 * Receives the outcome of PhotoUtils.resizeAsync on the main thread: the written output file, or
 * the failure.
 */
package lt.telnolor.tasker.core.media;

import lt.telnolor.tasker.core.storage.files.StoredFile;

public interface ResizeCallback {
    void onSuccess(StoredFile file);
    void onError(Exception error);
}
