/*
 * A coloured banner that is hidden until setTaskGuid decides that a warning applies to the given
 * task. It holds a centred single-line white text and an invisible full-size button laid on top.
 * In task-type mode it shows the warning when the task's type has no name. In status mode it looks
 * up a task for the logged-in user. If that task is not the one being viewed, belongs to the user
 * and warnings are enabled, the banner appears with the task code formatted into the text. It can
 * also add a button that closes the current screen and opens that task.
 */
package lt.telnolor.tasker.core.fields;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;
import lt.telnolor.tasker.demo.R;
import app.logging.Logger;
import app.task.repository.MaterialBase;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.demo.R;

public class StatusWarningField extends RelativeLayout {

    private static final String TAG = StatusWarningField.class.getSimpleName();

    private Context context;
    private TextView warningView;

    /**
     * Null when the hosting context does not implement ActivityCallback; the button click then
     * skips the callback.
     */
    private ActivityCallback activityCallback;

    private String taskId;
    private String taskCode;
    private ImageButton actionButton;

    /**
     * The injected fields are filled in the constructor and must be ready before setTaskGuid runs.
     */
    @Inject
    MaterialBase taskRepository;

    @Inject
    ClientConfiguration settings;

    @Inject
    Logger logger;

    @Inject
    AccountSession authManager;

    private String warning;
    private boolean showAction;
    private boolean formatWithCode;
    /**
     * Decides which branch of setTaskGuid runs. UNKNOWN matches neither branch, so the banner
     * keeps its current visibility.
     */
    private WarningType warningType;

    private String taskGuid;

    enum WarningType {
        UNKNOWN(0),
        STATUS_WARRNING(1),
        TASK_TYPE_ERROR(2)
        ;

        int code;

        WarningType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Any code other than 1 or 2, including the attribute's default of 0, maps to UNKNOWN.
         */
        public static WarningType fromCode(int code) {
            switch (code) {
                default:
                    return UNKNOWN;
                case 1:
                    return STATUS_WARRNING;
                case 2:
                    return TASK_TYPE_ERROR;
            }
        }
    }

    public StatusWarningField(Context context) {
        this(context, null);
    }

    public StatusWarningField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusWarningField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Injection happens first, so the repository, settings, logger and session exist before
        // any other method uses them.
        AppComponentFactory.getComponent(this.context).inject(this);

        // The banner starts hidden; only setTaskGuid makes it visible.
        setVisibility(View.GONE);

        try {
            activityCallback = (ActivityCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
            activityCallback = null;
        }

        setGravity(Gravity.CENTER);

        warningView = new TextView(context, null, 0, R.style.BaseMediumText);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        this.warningView.setPadding(10,0,10,0);
        this.warningView.setSingleLine(true);

        this.warningView.setEllipsize(TextUtils.TruncateAt.END);

        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        this.warningView.setLayoutParams(layoutParams);
        this.warningView.setTextColor(AppUtils.getColorCompat(this.context, android.R.color.white));

        this.addView(warningView);

        // The button fills the whole banner and stays hidden unless setTaskGuid turns on the
        // action.
        this.actionButton = new ImageButton(this.context);
        this.actionButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.actionButton.setVisibility(View.GONE);

        this.addView(this.actionButton);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusWarningField);

        // At this point formatWithCode is still false and taskCode is null, so the text is set
        // exactly as written. setTaskGuid applies it again once a code is known.
        setWarning(a.getString(R.styleable.StatusWarningField_statusWarningFieldWarning));
        showAction = a.getBoolean(R.styleable.StatusWarningField_statusWarningFieldShowAction, false);
        formatWithCode = a.getBoolean(R.styleable.StatusWarningField_statusWarningFieldFormatWithCode, false);
        int warningType = a.getInteger(R.styleable.StatusWarningField_statusWarningFieldWarningType, 0);
        int backgroundColor = a.getColor(R.styleable.StatusWarningField_statusWarningFieldBackgroundColor, AppUtils.getColorCompat(this.context, R.color.labelfield_color_yellow));

        this.warningType = WarningType.fromCode(warningType);

        a.recycle();

        setBackgroundColor(backgroundColor);

    }

    public void setMoving(boolean animate) {
        ViewUtils.setMarquee(this.warningView, animate);
    }

    public void setTaskGuid(String taskGid) {

        taskGuid = taskGid;

        // The layout attribute fixes the warning type at construction, so this switch always takes
        // the same branch for a given banner.
        switch (warningType) {
            case TASK_TYPE_ERROR:

                // Here the text may wrap to two lines, unlike the single line set in the
                // constructor.
                warningView.setSingleLine(false);
                warningView.setMaxLines(2);

                // The banner is shown when the task found by this guid has a task type with no
                // name.
                if (taskRepository.getTaskTypeName(taskRepository.findTaskByGuid(taskGuid).getTaskTypeGuid()) == null) {

                    setVisibility(VISIBLE);
                    this.warningView.setText(warning);

                } else {
                    setVisibility(GONE);
                }

                break;
            case STATUS_WARRNING:

                String currentUserGid;

                // Without a logged-in user the banner is hidden and nothing else is done.
                try {
                    currentUserGid = this.authManager.getUserIdOrThrow();
                } catch (NoUserLoggedInException e) {

                    logger.debugWithThrowable(TAG, "no User", e);

                    setVisibility(GONE);
                    return;
                }

                // The user id is passed as the external id. The banner is hidden when no task
                // comes back.
                TaskEntity task = taskRepository.findTaskByExternalId(currentUserGid);

                if (task == null) {
                    setVisibility(View.GONE);
                    return;
                }

                ImageView imageView = new ImageView(this.context);
                imageView.setImageResource(R.drawable.ic_error_white_24dp);

                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.addRule(RelativeLayout.RIGHT_OF, warningView.getId());
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                imageView.setLayoutParams(layoutParams);

                addView(imageView);

                boolean validTask = false;

                // When the task found is the one being viewed, no warning is shown.
                if (task.index().equals(taskGuid)) {
                    validTask = false;

                } else {
                    // The warning needs the task to belong to the current user and warnings to be
                    // enabled in the settings. Otherwise validTask stays false and the visibility
                    // is not changed.
                    if (task.getUserGuid() != null && task.getUserGuid().equals(currentUserGid)) {
                        if (!settings.isWarningDisabled()) {
                            this.taskCode = task.getCode();

                            this.taskId = task.index();

                            validTask = true;

                            // The button appears only when the showAction attribute is set and the
                            // task has an id.
                            if (showAction && this.taskId != null) {
                                actionButton.setVisibility(View.VISIBLE);

                                actionButton.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // On click, the host is told about the gas_proceed string,
                                        // the current activity is closed, and TabsActivity is
                                        // started with the task id under "task_id". This requires
                                        // the context to be an Activity.
                                        if (activityCallback != null) {
                                            activityCallback.onButtonClickRes(R.string.gas_proceed);
                                        }

                                        ((Activity)context).finish();

                                        Intent intent = new Intent(context, TabsActivity.class);
                                        intent.putExtra("task_id", taskId);
                                        context.startActivity(intent);
                                    }
                                });
                            } else {
                                actionButton.setVisibility(View.GONE);
                            }
                        } else {
                            validTask = false;
                        }
                    }
                }

                // Calling setWarning again now that taskCode is set lets the format apply. For
                // example, a warning of "Task %s open" and the code "T-12" gives "Task T-12 open".
                if (validTask) {
                    setVisibility(View.VISIBLE);

                    setWarning(this.warning);
                }

                break;
        }
    }

    /**
     * A null warning hides only the text view, not the banner. The null check on warningView skips
     * the view when it has not been created yet.
     */
    public void setWarning(String warning) {
        this.warning = warning;

        if (this.warningView != null) {
            if (warning != null) {
                this.warningView.setVisibility(VISIBLE);

                if (formatWithCode && this.taskCode != null) {
                    this.warningView.setText(String.format(warning, this.taskCode));
                } else {
                    this.warningView.setText(warning);
                }
            } else {
                this.warningView.setVisibility(GONE);
            }
        }
    }
}
