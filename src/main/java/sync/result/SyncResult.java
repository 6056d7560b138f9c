/*
 * A Job that also exposes a nullable result of its type.
 */
package sync.result;

import androidx.annotation.Nullable;

import lt.telnolor.sync_abs.core.job.Job;

public interface SyncResult<ResultType> extends Job {
    @Nullable
    ResultType result();
}
