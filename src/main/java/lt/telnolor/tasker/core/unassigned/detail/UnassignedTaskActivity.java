/*
 * Shows an unassigned task passed in the intent and lets the user request it. onCreate injects
 * fields, reads the task, builds an UnassignedTaskPresenter with a RemoteTaskRequester for the
 * task's guid, then fills the rows and action bar. The presenter drives this activity back through
 * UnassignedTaskView: the wait dialog, the result toast, finishing or syncing. onDestroy stops the
 * presenter so later results are dropped.
 */
package lt.telnolor.tasker.core.unassigned.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.logging.Logger;

import javax.inject.Inject;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.BaseActivity;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.MessageDialogHelper;
import lt.telnolor.tasker.core.models.UnassignedTaskEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.format.DateTimeFormatter;

@Deprecated
public class UnassignedTaskActivity extends BaseActivity implements UnassignedTaskView {

  /**
   * Intent key for the Parcelable UnassignedTaskEntity; onCreate dereferences it, so it must be
   * present.
   */
  public static final String EXTRA_TASK = "UnassignedTaskActivity.args.task";

  private DateTimeFormatter dateTimeFormatter;

  private DateTimeFormatter timeFormatter;

  @Inject
  DelegatingLogger clock;

  @Inject
  EventBus syncClient;
  /**
   * Built in onCreate rather than injected, since it needs this activity and the task's guid.
   */
  private UnassignedTaskPresenter presenter;

  @Inject
  Storage navigator;

  @Inject
  Logger eventBus;
  /**
   * Created on first showLocationWait and set back to null by hideLocationWait, so the next wait
   * gets a fresh helper.
   */
  private MessageDialogHelper locationWaitDialog;

  private void bindTask(UnassignedTaskEntity task) {
    bindRow(R.id.unassigned_task_title_title, R.id.unassigned_task_title, task.getTitle());
    // Priority 1 shows the urgent label; any other value, such as 2, shows the not-urgent one.
    bindRow(R.id.unassigned_task_priority_title, R.id.unassigned_task_priority,
        task.getTaskTypePriority()
                ==
                1 ? getBaseContext().getString(R.string.lbl_urgent_task)
            : getBaseContext().getString(R.string.lbl_not_urgent_task));
    bindRow(R.id.unassigned_task_client_title, R.id.unassigned_task_client, task.getClient());
    bindRow(R.id.unassigned_task_object_title, R.id.unassigned_task_object, task.getObject());

    // Without a planned time this row is never bound, so it keeps the state its layout gives it.
    if (task.getPlannedTime() != null) {
      // The planned time keeps its instant but is shifted to the offset from
      // DateTimeFormats.currentZonedDateTime() before formatting.
      bindRow(R.id.unassigned_task_plannedTime_title, R.id.unassigned_task_plannedTime,
          dateTimeFormatter.format(task.getPlannedTime()
              .withOffsetSameInstant(DateTimeFormats.currentZonedDateTime())));
    }

    bindRow(R.id.unassigned_task_description_title, R.id.unassigned_task_description,
        task.getDescription());
  }

  private void setupActionBar() {
    boolean isLandscape = getResources().getBoolean(R.bool.is_land);

    View mockup = findViewById(R.id.actionbar_mockup);
    // The custom bar view is used only when useCustomActionBar is set and the landscape flag is
    // true; the mockup view is hidden in that case and shown otherwise.
    if (useCustomActionBar && isLandscape) {
      actionBar.setCustomView(R.layout.activity_actionbar_unassigned_task);
      actionBar.setDisplayShowCustomEnabled(true);
      if (mockup != null) {
        mockup.setVisibility(View.GONE);
      }
    } else {
      if (mockup != null) {
        mockup.setVisibility(View.VISIBLE);
      }
    }
  }

  private void showToast(@StringRes int messageId) {
    Toast.makeText(this, messageId, Toast.LENGTH_SHORT)
        .show();
  }

  // Hides both the value and its title when there is nothing to show
  private void bindRow(@IdRes int titleId, @IdRes int textId, @Nullable String text) {
    TextView view = (TextView) findViewById(textId);
    if (StringUtils.isBlank(text)) {
      view.setVisibility(View.GONE);
      findViewById(titleId).setVisibility(View.GONE);
    } else {
      view.setText(text);
    }
  }

  @Override
  public void showLocationWait() {
    if (locationWaitDialog == null) {
      locationWaitDialog = new MessageDialogHelper(this);
    }
    // Cancelling the dialog cancels the request through the presenter, so a later result is
    // dropped.
    locationWaitDialog.showMessage(getString(R.string.msg_wait_for_location),
        new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            presenter.onCancel();
          }
        }
    );
  }

  @Override
  public void finishWithSuccess() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  public void showResult(AssignmentResult result) {
    // Each result shows its own short toast; the presenter decides separately whether to close.
    switch (result) {
      case SUCCESS:
        showToast(R.string.lbl_task_request_success);
        break;
      case CLASH:
        showToast(R.string.lbl_task_request_clash);
        break;
      case GENERAL_FAILURE:
        showToast(R.string.lbl_task_request_failure);
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so fields are set when the base class's onCreate
    // runs.
    AppComponentFactory.getComponent(this).inject(this);

    dateTimeFormatter = DateTimeFormats.dateTimeMinutesFormatter();
    timeFormatter = DateTimeFormats.isoDateTimeFormatter();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unassigned_task);
    UnassignedTaskEntity task = getIntent().getParcelableExtra(EXTRA_TASK);
    presenter = new UnassignedTaskPresenter(
        this,
        new RemoteTaskRequester(syncClient, task.getGuid())
    );
    bindTask(task);
    setupActionBar();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels the requester so results arriving after destruction are not posted.
    presenter.stop();
  }

  public void onRequestTaskClick(View view) {
    presenter.requestTask();
  }

  @Override
  public void startSync() {
    new SyncStarter(this).startSync();
  }

  @Override
  public void hideLocationWait() {
    if (locationWaitDialog != null) {
      locationWaitDialog.hide();
      locationWaitDialog = null;
    }
  }
}
