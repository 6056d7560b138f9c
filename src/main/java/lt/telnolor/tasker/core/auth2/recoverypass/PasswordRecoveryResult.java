/*
 * Job status for a password recovery, optionally carrying the network error behind it; all
 * instances share one tag.
 */
package lt.telnolor.tasker.core.auth2.recoverypass;

import lt.telnolor.network.errors.exceptions.BaseNetworkException;

import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.OperationStatus;

public class PasswordRecoveryResult extends JobStatusInfo {

	private static final String TAG = "d";

	private BaseNetworkException networkException;

	public BaseNetworkException getNetworkException() {
		return networkException;
	}

	/**
	 * A null exception throws IllegalArgumentException; the status-only constructor is for results
	 * without an error and leaves getNetworkException null.
	 */
	public PasswordRecoveryResult(OperationStatus jobState, 
			BaseNetworkException networkException) {
		super(jobState, TAG);
		if (networkException == null) {
			throw new IllegalArgumentException("provided networkException is null");
		}
		this.networkException = networkException;
	}
	
	public PasswordRecoveryResult(OperationStatus jobState) {
		super(jobState, TAG);
	}

}
