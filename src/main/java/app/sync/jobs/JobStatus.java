/*
 * Outcome of an operation: an OperationStatus marked non-null, plus a message.
 */
package app.sync.jobs;

import javax.annotation.Nonnull;

public interface JobStatus {
  String getMessage();

  @Nonnull OperationStatus getStatus();
}
