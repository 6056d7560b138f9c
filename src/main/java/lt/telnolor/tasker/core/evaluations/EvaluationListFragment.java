/*
 * Tab fragment that lists a task's evaluation forms, reading them through two cursor loaders and
 * writing edits through EvaluationSaver. After injection in onCreateView, a fresh start hands the
 * task to the presenter with this fragment as its EvaluationCallback. onFinish, which the save
 * path also calls, starts the loaders. The adapter is filled only once both the forms cursor and
 * the answers cursor have arrived. Pausing, adding a form and a delete request from the adapter
 * each save pending changes first. Deleting a form goes through a confirmation dialog before the
 * presenter deletes it.
 */
package lt.telnolor.tasker.core.evaluations;

import android.app.LoaderManager;
import android.content.ContentProviderOperation;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.TransactionTooLargeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.dialogs.BaseAlertDialog;
import lt.telnolor.tasker.core.dialogs.DialogActionListener;
import lt.telnolor.tasker.core.dialogs.MessageDialogHelper;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationCallback;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import lt.telnolor.tasker.core.evaluations.mapping.EvaluationCursorParser;
import lt.telnolor.tasker.core.evaluations.mapping.EvaluationFormBuilder;
import lt.telnolor.tasker.core.evaluations.models.AllTabAnswersJoin;
import lt.telnolor.tasker.core.evaluations.models.AllTabEvaluationsJoin;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationUploadBatch;
import lt.telnolor.tasker.core.evaluations.view.EvaluationAdapter;
import lt.telnolor.tasker.core.evaluations.view.EvaluationForm2;
import lt.telnolor.tasker.core.fragments.BaseFragment;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.pagers.TabItem;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.taskvalidation.EvaluationValidator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.demo.R;

public class EvaluationListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, TabItem,
                                                                    NewEvaluationFormDialog.FormSelectedListener, EvaluationCallback,
                                                                    EvaluationAdapter.AdapterMessageListener {

	public static final String TAG11 = EvaluationListFragment.class.getSimpleName();

	protected RecyclerView recyclerView;
	protected LinearLayout emptyContainer;
	@Inject
	protected EvaluationJobs presenter;
	@Inject
	TaskLogger analytics;
	@Inject
	MaterialBase taskRepository;
	/**
	 * Read from the "task_id" argument in onCreate. Used to look up the task and as the selection
	 * argument of both loaders.
	 */
	private String taskId;
	private String tabCaption;
	private TaskEntity task;
	/**
	 * Set in onCreate from the arguments. Bundle.getInt gives 0 when the key is absent, and the
	 * field is also 0 when there are no arguments.
	 */
	private int managerIdentifier;

	private ProgressBar progressBar;
	protected EvaluationAdapter adapter;

	/**
	 * Merges the forms cursor and the answers cursor into adapter items. It is created in
	 * onCreateView, so loaders must not deliver before the view exists.
	 */
	private EvaluationFormBuilder formModels;

	/**
	 * Both flags must be true before the adapter is refilled. onCreateLoader clears the matching
	 * flag whenever a loader is created.
	 */
	private boolean dataLoaded = false;
	private boolean answersLoaded = false;

	/**
	 * Shown by the before step of a save and hidden by its after step.
	 */
	private MessageDialogHelper progressDialog;
	@Inject
	DelegatingLogger logger;


	/**
	 * DeleteConfirmationListener runs this after the user confirms. The presenter gets this
	 * fragment as its EvaluationCallback.
	 */
	final Runnable createDeleteRunnable(String formGuid) {
		return new Runnable() {
			@Override
			public void run() {
				presenter.deleteEvaluations(formGuid, task, EvaluationListFragment.this);
				TaskLog.debugTagged(TAG11, "deleting form: " + formGuid);
			}
		};
	}

	public static final int LOADER_DATA = -204003;
	public static final int LOADER_ANSWERS = -204004;



	/**
	 * Does nothing while the fragment is not attached. An existing loader is restarted so it
	 * queries again, instead of handing back its previous result the way initLoader would.
	 */
	private void initOrRestartLoader(int id) {
		if (!isAdded()) {
			return;
		}

		Loader<Object> loader = getLoaderManager().getLoader(id);
		if (loader == null) {
			getLoaderManager().initLoader(id, null, this);
		}
		else {
			getLoaderManager().restartLoader(id, null, this);
		}
	}

	private void startLoaders() {
		initOrRestartLoader(LOADER_DATA);
		initOrRestartLoader(LOADER_ANSWERS);
	}

	/**
	 * Synchronous repository lookup. It needs taskRepository, so it can only run after injection
	 * in onCreateView.
	 */
	private TaskEntity loadTask() {
		return taskRepository.getByGuid(taskId);
	}

	private void destroyLoaders() {
		destroyLoader2(LOADER_DATA);
		destroyLoader2(LOADER_ANSWERS);
	}

	/**
	 * Loaders that were never created or were already destroyed are skipped.
	 */
	private void destroyLoader2(int id) {
		Loader<Object> loader = getLoaderManager().getLoader(id);
		if (loader != null) {
			getLoaderManager().destroyLoader(id);
		}
	}

	public String getTaskId() {
		return taskId;
	}

	protected void updateEmptyView() {
		if (adapter.getItemCount() == 0) {
			recyclerView.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
		}
		else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.GONE);
		}

	}

	/**
	 * Each loader stores its part in formModels and sets its flag. Nothing is shown until the
	 * second one arrives, in either order.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {

		case LOADER_ANSWERS:
			answersLoaded = true;
			formModels.setAnswers(EvaluationCursorParser.parseAnswers(cursor));
			break;
		case LOADER_DATA:
			dataLoaded = true;
			formModels.loadForms(cursor);
			break;
		}
		// Destroying a loader that has delivered data makes LoaderManager call onLoaderReset,
		// which clears the adapter. Setting items after destroyLoaders keeps that clear from
		// wiping them. Later reloads come only through onFinish.
		if (dataLoaded && answersLoaded) {
			adapter.clearItems();
			destroyLoaders();
			List<EvaluationForm2> items = formModels.getFormsWithAnswers();
			adapter.setItems(items);
			updateEmptyView();
		}
	}

	public void save() {
		saveWithCallbacks(null, null);
	}

	/**
	 * Delete and save operations are taken from the adapter now, on the calling thread, before the
	 * saver runs them in the background. The saver runs "before" synchronously and "after" once
	 * the write succeeds or fails.
	 */
	public void saveWithCallbacks(final Runnable before, final Runnable after) {
		final ArrayList<ContentProviderOperation> delete = adapter.getDeleteOperations();
		final EvaluationUploadBatch batch = adapter.getSaveOperations();

		EvaluationSaver.getInstance().saveEvaluations(getActivity().getApplicationContext(), new Runnable() {
			@Override
			public void run() {
				// Drops the cached answers before writing. This happens even when the activity is
				// already gone, because it sits ahead of the checks below.
				formModels.setAnswers(null);
				logger.debug(TAG11, "before save");
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				progressDialog.showMessage(
						getActivity().getResources().getString(R.string.msg_evaluation_saving),
						null
				);

				if (before != null) {
					before.run();
				}

			}
		}, new Runnable() {
			@Override
			public void run() {
				logger.debug(TAG11, "after save");
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				// Forces onLoadFinished to wait for a fresh answers cursor before refilling the
				// adapter.
				answersLoaded = false;
				progressDialog.hide();

				// Caller work, such as a delete confirmation, runs before the reload that onFinish
				// starts.
				if (after != null) {
					after.run();
				}

				onFinish();

			}
		}, delete, batch);

	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * Shows a dialog titled with lbl_attention. The listener receives the confirm or cancel
	 * choice.
	 */
	public void confirm(String message, DialogActionListener listener) {
		BaseAlertDialog dialog = BaseAlertDialog.newWithMessage(getActivity().getString(R.string.lbl_attention), message, listener);
		dialog.showDialog(getFragmentManager());
	}

	/**
	 * Since onCreate stores 0 when the key is missing, the first branch returns for any stored
	 * value except -1. Only a stored -1 reaches the argument lookup, which then also yields -1.
	 */
	@Override
	public int getIndex() {
		if (managerIdentifier != -1) {
			return managerIdentifier;
		}
		if (getArguments() != null) {
			return getArguments().getInt("key_manager_identifier", -1);
		}
		return -1;
	}

	/**
	 * The message text is passed to ConfirmDeleteRunnable as the form guid. The confirmation
	 * dialog therefore appears only after the pending changes have been written.
	 */
	@Override
	public void showMessage(String text) {
		saveWithCallbacks(null, new ConfirmDeleteRunnable(this,text));
	}

	/**
	 * The caption field wins. Otherwise the "key_tab_caption" argument is used, and null when
	 * neither exists.
	 */
	@Override
	public String getTitle() {
		if (tabCaption != null) {
			return tabCaption;
		}
		else if (getArguments() != null && getArguments().getString("key_tab_caption") != null) {
			return getArguments().getString("key_tab_caption");
		}
		return null;
	}

	/**
	 * findTaskByGuid must return a task for taskId, since its type guid is read without a check.
	 */
	@Override
	public boolean isValid() {
		EvaluationValidator validator = new EvaluationValidator(context.getContentResolver(), taskId, true, taskRepository.findTaskByGuid(taskId).getTaskTypeGuid());
		return validator.isSatisfied();
	}

	/**
	 * save() only queues the write on the saver's thread, so restoreEvaluations starts without
	 * waiting for it to finish.
	 */
	@Override
	public void onFormSelected(EvaluationForm model) {
		save();
		presenter.restoreEvaluations(model, task, this);
		analytics.logTaskEntry(task, "Form added");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			setTaskId(arguments.getString("task_id"));
			managerIdentifier = arguments.getInt("key_manager_identifier");
			tabCaption = arguments.getString("key_tab_caption");
		}
	}

	/**
	 * Both loaders select the task's evaluations that are not marked deleted. The forms query is
	 * ordered by form title and then question order, so questions stay grouped per form. Unknown
	 * ids return null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		switch (id) {

		case LOADER_ANSWERS:
			TaskLog.debugTagged(TAG11, "onCreateLoader: answers");
			answersLoaded = false;
			return new CursorLoader(context, AllTabAnswersJoin.URI, AllTabAnswersJoin.ALL_COLUMNS,
					"evaluation.taskGuid = ? and evaluation.deleted = 0", new String[]{taskId}, null
			);

		case LOADER_DATA:
			TaskLog.debugTagged(TAG11, "onCreateLoader: data");
			dataLoaded = false;

			return new CursorLoader(context, AllTabEvaluationsJoin.URI, AllTabEvaluationsJoin.ALL_COLUMNS,
					"evaluation.taskGuid = ?  and evaluation.deleted = 0 ", new String[]{taskId},
					"evaluationForm.title ASC , evaluationQuestion.orderId ASC "
			);

		}
		return null;
	}

	/**
	 * Also reached when destroyLoaders removes a loader that has delivered data.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		adapter.clearItems();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_content_evaluate, container, false);

		// Injection must come first, because loadTask uses taskRepository and the adapter receives
		// the injected logger.
		AppComponentFactory.getComponent(getActivity()).inject(this);

		progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
		progressBar.setIndeterminate(true);

		recyclerView = (RecyclerView) v.findViewById(R.id.questionnaire_container);
		emptyContainer = (LinearLayout) v.findViewById(R.id.empty_container);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		task = loadTask();
		adapter = new EvaluationAdapter(getActivity(), logger, this, task);
		recyclerView.setAdapter(adapter);

		progressDialog = new MessageDialogHelper(this.getActivity());
		formModels = new EvaluationFormBuilder();
		progressBar.setVisibility(View.GONE);

		// A fresh start asks the presenter to check required evaluations. A restored start takes
		// its items from the saved adapter state and loads nothing.
		if (savedInstanceState == null) {
			presenter.checkRequiredEvaluations(task, this);
			TaskLog.debugTagged(TAG11, "onCreateView savedInstanceState null");
		}
		else {
			adapter.restoreState(savedInstanceState);
			TaskLog.debugTagged(TAG11, "onCreateView savedInstanceState NOT null");
			updateEmptyView();
		}
		return v;
	}

	@Override
	public void onPause() {

		// The adapter is null when no view was created, and then there is nothing to save.
		if (adapter != null) {
			save();
		}

		super.onPause();
	}

	/**
	 * Failures while saving state are reported before being rethrown. A
	 * TransactionTooLargeException cause is reported on its own rather than wrapped.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {

			if (adapter != null) {
				adapter.saveState(outState);
			}
			super.onSaveInstanceState(outState);
		}
		catch (RuntimeException e) {
			if (e.getCause() instanceof TransactionTooLargeException) {
				CrashReporter.reportException(e.getCause());
			} else {
				CrashReporter.reportException(e);
			}
			throw e;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Shows the indeterminate progress bar. onFinish hides it again.
	 */
	@Override
	public void onStart2() {
		TaskLog.debugTagged(TAG11, "startedLoading");
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides progress and reloads both cursors. It runs at the end of every save and whenever the
	 * presenter calls back.
	 */
	@Override
	public void onFinish() {
		TaskLog.debugTagged(TAG11, "reloadData");
		progressBar.setVisibility(View.GONE);
		startLoaders();
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_form_grey;
	}

	@Override
	public int getTitleResId() {
		return R.string.lbl_add_evaluation;
	}

	@Override
	public int getTabId() {
		return R.string.err_missing_evaluation;
	}
}
