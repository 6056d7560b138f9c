/*
 * Immutable JobStatus. The constructor enforces a non-null status at run time to match the
 * interface annotation; the message may be null.
 */
package app.sync.jobs;

public class JobStatusInfo implements JobStatus {
	private final OperationStatus status;
	private final String message;

	public JobStatusInfo(OperationStatus status, String message) {
		// Throws IllegalArgumentException when status is null.
		if (status == null) {
			throw new IllegalArgumentException("status is null");
		}
		this.status = status;
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override public OperationStatus getStatus() {
		return status;
	}
}
