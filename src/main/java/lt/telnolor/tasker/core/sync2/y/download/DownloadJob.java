/*
 * Abstract base for a file download job that reports its progress and outcome as sync events. The
 * constructor fixes the StoredFile and the name. execute posts a DOWNLOADING status at 0 percent.
 * For FreeSpaceCheckProcessor output only, setDependencyOutput compares the server's Checksum
 * header with the stored file and records the result in checksumOk, which createSuccessResult
 * reads to choose a success or failed status. Both result paths return a wrapped pair: a
 * FlagSyncJob built with false, then a queued job-info event.
 */
package lt.telnolor.tasker.core.sync2.y.download;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.network.api.NetworkResponse;
import lt.telnolor.network.response_converter.entities.RawNetworkEntity;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.DataChangeListener;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.contract.SyncTask;
import lt.telnolor.tasker.core.sync2.jobs.FlagSyncJob;
import lt.telnolor.tasker.core.sync2.jobs.JobListWrapper;
import lt.telnolor.tasker.core.sync2.jobs.QueuedEventJob;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.upsert.FreeSpaceCheckProcessor;

import app.network.api.ApiCallJob;
import app.network.processor.NetworkResponseProcessor;
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.OperationStatus;

import okhttp3.ResponseBody;

public abstract class DownloadJob implements ApiCallJob<TaskerApi, ResponseBody>, SyncTask, CallbackJob, DataChangeListener
			{
	private static final String TAG = "a";

	private StoredFile wrapper;
	/**
	 * Defaults to false, so a success result reports FINISHED_FAILED unless a successful check ran
	 * and the checksum matched.
	 */
	private boolean checksumOk;
	private String name;

	public DownloadJob(StoredFile wrapper, String name) {
		super();
		// The stored file is required because getTask and the checksum check both use it.
		if (wrapper == null) {
			throw new IllegalArgumentException("wrapper is null");
		}
		this.wrapper = wrapper;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public StoredFile getTask() {
		return wrapper;
	}

	@Override
	public String getTaskName() {
		return name;
	}

	@Override
	public LinkedList<Class<? extends Processor>> getDependencies() {
		return new LinkedList<Class<? extends Processor>>() {{
			add(CallbackProcessor.class);
			add(NetworkResponseProcessor.class);
			add(FreeSpaceCheckProcessor.class);
		}};
	}

	@Override
	public void clearDependency(Class<? extends Processor> source) {
	}

	@Override
	public void setDependencyOutput(Class<? extends Processor> source, Object output) {
		// Outputs from any other processor are ignored.
		if (source.equals(FreeSpaceCheckProcessor.class)) {
			// Output of any other type from this source throws rather than being ignored.
			if (!(output instanceof NetworkResponse)) {
				throw new IllegalArgumentException("output is not BasicResponse");
			}
			NetworkResponse response = (NetworkResponse) output;
			// A failed response is treated as a checksum mismatch.
			if (!response.isSuccessful()) {
				checksumOk = false;
				return;
			}
			// compare the checksum sent by the server with the stored file
			String remoteChecksum = ((RawNetworkEntity) response.entity()).getHeaders().get("Checksum");
			// The entity is cast to RawNetworkEntity, and its "Checksum" header goes to
			// matchesChecksum on the stored file.
			checksumOk = wrapper.matchesChecksum(remoteChecksum);
		}
	}

	@Nullable
	@Override
	public Job createErrorResult(Throwable exception) {
		// The exception is not inspected, so every failure yields FINISHED_FAILED under this job's
		// name.
		List<Job> jobs = new ArrayList<>();
		JobStatusInfo jobStatusInfo = new JobStatusInfo(OperationStatus.FINISHED_FAILED, name);
		FlagSyncJob flagSyncJob = new FlagSyncJob(false);

		jobs.add(flagSyncJob);
		jobs.add(new QueuedEventJob(SyncEventBus.COMMAND_JOB_INFO, jobStatusInfo));

		return new JobListWrapper(jobs);
	}

	@Override
	public Job createSuccessResult() {
		List<Job> jobs = new ArrayList<>();
		// Even when the transfer completes, a mismatched or unchecked checksum is reported as
		// FINISHED_FAILED.
		JobStatusInfo jobStatusInfo = checksumOk ? new JobStatusInfo(OperationStatus.FINISHED_SUCCESS, name) :
				new JobStatusInfo(OperationStatus.FINISHED_FAILED, name);
		FlagSyncJob flagSyncJob = new FlagSyncJob(false);

		jobs.add(flagSyncJob);
		jobs.add(new QueuedEventJob(SyncEventBus.COMMAND_JOB_INFO, jobStatusInfo));

		return new JobListWrapper(jobs);
	}

	@Override
	public void execute(int progressPercentage, EventBus eventBus) {
		// Only the 0 percent call posts; later progress calls post nothing.
		if (progressPercentage == 0) {
			JobStatusInfo jobStatusInfo = new JobStatusInfo(OperationStatus.DOWNLOADING, name);
			eventBus.post(SyncEventBus.COMMAND_JOB_INFO, jobStatusInfo);
		}
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public int getJobType() {
		return 110;
	}

	@Override
	public List<Job> getFollowUpJobs() {
		return null;
	}
}
