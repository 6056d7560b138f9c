package lt.telnolor.tasker.core.report;

import android.app.Activity;
import android.database.Cursor;

import java.util.ArrayList;

import javax.inject.Inject;

import app.database.StatementFactory;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.evaluations.FormReportAdapter;
import lt.telnolor.tasker.core.evaluations.models.AllReportEvaluations;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

/**
 * Base for a report's list of sections. The constructor checks that the activity, listener and
 * guid are non-null, injects the repository, evaluation store and settings, and stores the
 * arguments. Only then does it call the subclass's initSections, so subclasses can rely on all of
 * these being ready. Sections are kept in the order they are added. loadRatingsSection is a shared
 * step a subclass can call from initSections.
 */
public abstract class ReportSections {
    /**
     * Names for each section, passed as the first ReportSection argument.
     */
    public static final String ONE_TOTAL_ADAPTER = "oneTotalAdapter";
    public static final String RATINGS_SECTION = "ratingsSection";
    public static final String NOTES_SECTION = "notesSection";
    public static final String DISTANCE_SECTION = "distanceSection";
    public static final String DISTANCE_SECTION_TOTAL = "distanceSectionTotal";

    /**
     * Section type codes, passed as the second ReportSection argument.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    private static final String TAG = "a";

    @Inject
    protected TabConfigurationDao repository;

    @Inject
    protected MaterialBase evaluationStore;

    @Inject
    SettingsSingleton settings;

    protected final Activity activity;
    protected final String taskGuid;
    protected final ReportClickHandler listener;

    /**
     * getSections returns this list itself, so changes a caller makes to it show up here too.
     */
    private final ArrayList<ReportSection> sections;

    public ReportSections(Activity activity, String taskGuid, ReportClickHandler listener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(taskGuid);

        AppComponentFactory.getComponent(activity).injectReminderReceiver(this);

        this.taskGuid = taskGuid;
        this.activity = activity;
        this.listener = listener;

        sections = new ArrayList<ReportSection>();

        // Called last, because subclass section builders read taskGuid, activity, listener and
        // settings.
        initSections();
    }

    public void addSection(ReportSection section) {
        sections.add(section);
    }

    // The ratings section is added only when the task query returns a row.
    public void loadRatingsSection() {
        // The query has no projection and is used only to test whether a task row with this guid
        // exists.
        Cursor formCursor = activity.getContentResolver().query(ProviderSchema.getContentUri(TaskEntity.class), null, StatementFactory.guidSelection(taskGuid), null, null);
        if (formCursor.moveToFirst()) {
            FormReportAdapter adapter = new FormReportAdapter(activity, taskGuid);
            ReportSection section = new ReportSection(
                    RATINGS_SECTION,
                    TYPE_ONE,
                    0,
                    activity.getString(R.string.lbl_evaluation_list),
                    AllReportEvaluations.URI,
                    AllReportEvaluations.ALL_COLUMNS,
                    "taskGuid = ?  AND evaluation.deleted = 0",
                    new String[]{
                            taskGuid
                    },
                    "evaluationForm.title ASC , evaluationQuestion.orderId ASC ",
                    adapter
            );

            addSection(section);
        }
        // The cursor is closed whether or not a row was found.
        formCursor.close();
    }

    public ArrayList<ReportSection> getSections() {
        return sections;
    }

    protected abstract void initSections();
}
