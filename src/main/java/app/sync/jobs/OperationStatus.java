/*
 * Stages of an operation: waiting, transfer in either direction, then success or failure.
 */
package app.sync.jobs;

public enum OperationStatus {
	WAITING, DOWNLOADING, UPLOADING, FINISHED_SUCCESS, FINISHED_FAILED
}
