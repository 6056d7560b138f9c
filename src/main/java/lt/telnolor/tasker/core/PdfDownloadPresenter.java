/*
 * Downloads a task's PDF through the sync event bus and opens it when the download is done.
 * startDownload loads the task, records a tag built from its index and posts a register command.
 * Once register has subscribed this observer to job-info events, onNext reacts only to task events
 * that carry a pending tag. It shows a progress dialog while downloading, and on success it hides
 * the dialog and opens the file through a FileProvider URI. saveState writes the task id, pending
 * tags and downloading flag to a Bundle, and the constructor reads them back, so the flow survives
 * activity recreation.
 */
package lt.telnolor.tasker.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.task.repository.MaterialBase;
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatusInfo;
import app.sync.jobs.JobStatus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashSet;

import javax.inject.Inject;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.MessageDialogHelper;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.events.tasks.NamedTaskEvent;
import lt.telnolor.tasker.core.sync2.events.tasks.TaskSyncEventList;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

/**
 * PdfDownloadPresenter
 * <p/>
 * Is responsible for downloading and opening the task's PDF file
 */
@SuppressWarnings("RedundantSuppression")
@Deprecated
public class PdfDownloadPresenter implements Observer<JobStatus> {

	private static final String TAG = "j";
	private static final String TASK_ID_KEY = "task_id";
	private static final String PDF_DOWNLOAD_KEY = "pdf_download_key";
	private static final String STARTED_KEY = "started_key";
	private static final String TAGS_KEY = "KEY_TAGS";

	@Inject
	Storage repository;

	@Inject
	EventBus eventBus;

	@Inject
	MaterialBase downloadService;

	private Context context;
	private boolean downloading;
	private TaskEntity task;
	private MessageDialogHelper progressDialog;
	private HashSet<String> tags;
	private Disposable disposable;

	/**
	 * Injection must come first because loadTask below uses the injected service. A non-null
	 * Bundle is expected to be one that saveState wrote.
	 */
	public PdfDownloadPresenter(Activity bindContext, Bundle savedState) {
		this.context = bindContext;

		AppComponentFactory.getComponent(bindContext).inject(this);

		if (savedState == null) {
			tags = new HashSet<>();
		} else {
			tags = (HashSet<String>) savedState.getSerializable(TAGS_KEY);
		}

		progressDialog = new MessageDialogHelper(bindContext);

		// If a download was running before recreation, the progress dialog is shown again so the
		// user keeps seeing progress.
		if (savedState != null) {

			String taskId = savedState.getString(TASK_ID_KEY);
			boolean downloadingOld = savedState.getBoolean(STARTED_KEY);

			if (taskId != null) {
				task = loadTask(taskId);
			}

			if (downloadingOld) {

				progressDialog.showMessage(bindContext.getResources().getString(R.string.msg_downloading_tas_summary), null);
				downloading = true;
			} else {

				progressDialog.hide();
			}
		}
	}

	/**
	 * Builds the tag that ties job events to this task; for example, index "t1" gives
	 * "pdf_download_key_t1".
	 */
	private String buildDownloadKey(TaskEntity task) {
		return String.format("%s_%s", PDF_DOWNLOAD_KEY, task.index());
	}

	private TaskEntity loadTask(String taskId) {
		return downloadService.getByGuid(taskId);
	}

	private void openPdf() {

		TaskLog.debugTagged(TAG, "openPDF");

		// A FileProvider content URI, not a file path, lets a PDF viewer in another app read the
		// file. The authority string must match the provider declared for the app.
		File file = FileSourceFactory.forTaskGuid(repository, task).getFile();

		Uri uri = FileProvider.getUriForFile(context,
		                              context.getResources().getString(R.string.file_provider_authority),
		                              file);

		AppUtils.openPdfUri(context, uri);
	}

	@Override
	public void onNext(JobStatus status) {

		// Events are ignored until a task is known, and also unless their message equals a tag
		// this presenter is waiting for, so downloads started elsewhere leave the dialog alone.
		if (task == null) return;

		if (!(status instanceof NamedTaskEvent)) return;

		JobStatusInfo jobStatus = (NamedTaskEvent) status;

		String tag = jobStatus.getMessage();
		if (!tags.contains(tag)) return;

		switch (jobStatus.getStatus()) {

			case DOWNLOADING:

				progressDialog.showMessage(context.getResources().getString(R.string.msg_downloading_tas_summary), null);
				downloading = true;
				break;

			// The tag is removed before the PDF opens, so a repeated success event for the same
			// download will not open it twice. Statuses other than these two cases are ignored.
			case FINISHED_SUCCESS:

				downloading = false;
				progressDialog.hide();
				tags.remove(tag);

				openPdf();

				break;
		}
	}

	public void disposeSubscription() {
		AppUtils.disposeAll(disposable);
	}

	/**
	 * Must be called before onNext receives anything; the subscription handed to onSubscribe is
	 * what disposeSubscription later releases.
	 */
	public void register(Activity referrer) {
		eventBus.subscribe(SyncEventBus.COMMAND_JOB_INFO, this);
	}

	public void saveState(Bundle outState) {
		outState.putBoolean(STARTED_KEY, downloading);
		outState.putSerializable(TAGS_KEY, tags);
		if (task!=null) {
			outState.putString(TASK_ID_KEY, task.index());
		}
	}

	public void startDownload(String taskId) {

		task = loadTask(taskId);
		String downloadKey = buildDownloadKey(task);

		// The tag is added before the post, so a status that comes back at once already matches.
		tags.add(downloadKey);

		eventBus.post(
			SyncEventBus.COMMAND_REGISTER,
			new TaskSyncEventList(repository, task, downloadKey));
	}

	@Override
	public void onError(Throwable e) {

		// Errors are logged and reported with a long toast; the dialog and downloading flag are
		// left as they were.
		TaskLog.errorWithException(TAG, "onError", e);

		Toast.makeText(context, R.string.msg_error_downloading_file, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onSubscribe(Disposable d) {
		disposable = d;
	}
}
