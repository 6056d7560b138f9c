/*
 * Builds the list of FilterEntry objects for a ListMode and holds the SQL fragments behind them.
 * The static strings compose selection clauses, with '?' placeholders for the user guid and a date
 * pattern, and ORDER BY clauses that put in-progress tasks first. Filter2 ties each filter id to
 * one selection, one ordering and two label resources. The constructor injects the session,
 * configuration flags and settings store, reads the current user's guid, then adds entries in a
 * fixed order; some are added only when a configuration flag or a stored route model is present.
 */
package lt.telnolor.tasker.core.filters;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

public class TaskFilters {

    /**
     * FilterEntry.buildArgs binds today's formatted date plus '%' here, so plannedTime values that
     * start with today's date match.
     */
    private final static String PLANNED_TIME_LIKE = "plannedTime like ?";
    public static final String COUNT_ALIAS = "count";
    private static final String STATUS_COLUMN = String.format("%s.%s", "task", "status");
    /**
     * Not done means neither DONE nor DONE_WITH_NOTES; the parentheses keep it grouped when joined
     * with and.
     */
    private static final String NOT_DONE = "(" + STATUS_COLUMN + "<>" + TaskStatus.DONE.getValue() + " and " + STATUS_COLUMN + "<>" + TaskStatus.DONE_WITH_NOTES.getValue() + ")";
    private static final String DONE_CONDITION = "(" + STATUS_COLUMN + "=" + TaskStatus.DONE.getValue() + " or " + STATUS_COLUMN + "=" + TaskStatus.DONE_WITH_NOTES.getValue() + ")";
    /**
     * Its single '?' is bound to the user guid; a null deleted flag counts as not deleted.
     */
    private static final String USER_NOT_ABORTED = "userGuid=? and (task.deleted=0 or task.deleted is null) and " + STATUS_COLUMN + "<>" + TaskStatus.ABORTED.getValue();
    private static final String USER_ABORTED = "userGuid=? and (task.deleted=0 or task.deleted is null) and " + STATUS_COLUMN + "=" + TaskStatus.ABORTED.getValue();
    private static final String PERIODICAL = isNotNull("periodicalTaskGuid");
    private static final String USER_ACTIVE = "userGuid=? and (task.deleted=0 or task.deleted is null)";
    /**
     * Same shape with userGuid!=?, so MATE lists other users' tasks while still binding the
     * current guid.
     */
    private static final String OTHER_USERS_ACTIVE = "userGuid!=? and (task.deleted=0 or task.deleted is null)";
    private static final String CONFIRMED_CONDITION = equalsCondition(STATUS_COLUMN, TaskStatus.CONFIRMED.getValue());
    /**
     * Divides the status by 100; with integer statuses this matches 300 to 399, for example
     * 305/100 = 3.
     */
    private static final String STATUS_HUNDREDS = equalsCondition(STATUS_COLUMN + "/100", 3);
    private static final String DONE_FOR_USER = andCondition(USER_NOT_ABORTED, DONE_CONDITION);
    private static final String NOT_DONE_FOR_USER = andCondition(USER_NOT_ABORTED, NOT_DONE);
    private static final String PLANNED_LIKE_FOR_USER = andCondition(USER_NOT_ABORTED, PLANNED_TIME_LIKE);
    /**
     * Two placeholders, guid then date pattern, in the order buildArgs supplies them; the OR part
     * is parenthesised so the user and aborted checks apply to both branches.
     */
    private static final String TODAY_OR_UNFINISHED = USER_NOT_ABORTED + " and (" + PLANNED_TIME_LIKE + " or " + NOT_DONE + ")";
    private static final String INACTIVE_CONDITION = STATUS_COLUMN + " = " + TaskStatus.INACTIVE.getValue();
    private static final String INACTIVE_FOR_USER = andCondition(USER_NOT_ABORTED, INACTIVE_CONDITION);
    /**
     * Only one placeholder, so buildArgs binds just the guid.
     */
    private static final String USER_PLAN_ORDERED = "userGuid=? and (task.deleted=0 or task.deleted is null) and _planOrder>0";
    /**
     * Projection for count queries; FilterEntry.refreshCount reads column 0.
     */
    public static final String[] COUNT_COLUMNS = {"count(*) as " + COUNT_ALIAS};

    /**
     * Adds the checked flag to TODAY_OR_UNFINISHED and keeps its two placeholders.
     */
    private static final String CHECKED_TODAY = TODAY_OR_UNFINISHED + " and _planIsChecked=1";
    private static final String CONFIRMED_FOR_USER = andCondition(USER_ACTIVE, CONFIRMED_CONDITION);
    private static final String PERIODIC_FOR_USER = andCondition(USER_ACTIVE, PERIODICAL);
    private static final String STOPPED_FOR_USER = andCondition(USER_ACTIVE, STATUS_HUNDREDS);
    /**
     * The CASE yields 1 for in-progress tasks and 0 otherwise; sorting it descending puts them
     * ahead of the second sort key.
     */
    private static final String ORDER_IN_PROGRESS_FIRST = String.format(Locale.US, "CASE WHEN %s.%s = %d THEN 1 ELSE 0 END DESC", "task", "status", TaskStatus.IN_PROGRESS.getValue());
    /**
     * Each ordering is the in-progress key followed by a second key; ORDER_BY_PLAN becomes the
     * CASE clause, a comma, then _planOrder ASC.
     */
    private static final String ORDER_BY_PLAN = orderWithInProgressFirst("_planOrder ASC");
    private static final String ORDER_BY_TIME = orderWithInProgressFirst("plannedTime ASC");
    private static final String ORDER_BY_ENDED = orderWithInProgressFirst("ended DESC");

    /**
     * Used by Filter2.FINISHED for its ordering.
     */
    static String orderByEnded() {
        return ORDER_BY_ENDED;
    }

    /**
     * Filled by initialize through the component's inject call and null before it.
     */
    @Inject
    AccountSession session;
    @Inject
    ClientConfiguration flags;
    @Inject
    SettingsSingleton store;

    private ArrayList<FilterEntry> items;
    private String userGuid;
    /**
     * Decides whether addAllFilters appends the plan-order and planned-route entries.
     */
    private boolean plannedRouteEnabled;


    /**
     * Checks for a stored route model before building items, because addAllFilters reads
     * plannedRouteEnabled.
     */
    public TaskFilters(Context context, ListMode mode) {
        this.plannedRouteEnabled = hasUser(context);
        initialize(context, mode);
    }

    private static String orderWithInProgressFirst(String orderClause) {
        return joinColumns(ORDER_IN_PROGRESS_FIRST, orderClause);
    }

    /**
     * The insertion order here fixes the adapter positions; the unassigned, confirmed and plan
     * entries are added only when their conditions hold, so later positions shift when they are
     * absent.
     */
    private void addAllFilters(String userGuid, Context context) {
        if (flags.isUnassignedTasksEnabled()) {
            // Built as UnassignedFilterItem so its count comes from the settings store rather than
            // a query.
            items.add(new UnassignedFilterItem(context, store, userGuid, context.getResources().getString(Filter2.UNASSIGNED.getLabelRes()), ItemType.UnassginedTasks, Filter2.UNASSIGNED));
        }
        items.add(new FilterEntry(userGuid, context.getString(Filter2.UNCONFIRMED.getLabelRes()), ItemType.TaskType, Filter2.UNCONFIRMED));
        if (flags.isConfirmedFilterEnabled()) {
            items.add(new FilterEntry(userGuid, context.getString(Filter2.CONFIRMED.getLabelRes()), ItemType.TaskType, Filter2.CONFIRMED));
        }
        items.add(new FilterEntry(userGuid, context.getString(Filter2.TODAY.getLabelRes()), ItemType.TaskType, Filter2.TODAY));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.TODAY_AND_UNFINISHED.getLabelRes()), ItemType.TaskType, Filter2.TODAY_AND_UNFINISHED));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.PERIODIC.getLabelRes()), ItemType.TaskType, Filter2.PERIODIC));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.STOPPED.getLabelRes()), ItemType.TaskType, Filter2.STOPPED));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.UNFINISHED.getLabelRes()), ItemType.TaskType, Filter2.UNFINISHED));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.FINISHED.getLabelRes()), ItemType.TaskType, Filter2.FINISHED));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.ABORTED.getLabelRes()), ItemType.TaskType, Filter2.ABORTED));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.MATE.getLabelRes()), ItemType.TaskType, Filter2.MATE));

        if (plannedRouteEnabled) {
            items.add(new FilterEntry(userGuid, context.getString(Filter2.ORDER_BY_PLAN.getLabelRes()), ItemType.TaskType, Filter2.ORDER_BY_PLAN));
            items.add(new FilterEntry(userGuid, context.getString(Filter2.PLANNED_ROUTE.getLabelRes()), ItemType.PlannedRouteType, Filter2.PLANNED_ROUTE));
        }
    }

    /**
     * Plan mode offers four entries; the last is SELECTED, typed PlanSelectedTasks, so its count
     * ignores the search terms.
     */
    private void addPlanFilters(String userGuid, Context context) {
        items.add(new FilterEntry(userGuid, context.getString(Filter2.TODAY.getLabelRes()), ItemType.TaskType, Filter2.TODAY));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.TODAY_AND_UNFINISHED.getLabelRes()), ItemType.TaskType, Filter2.TODAY_AND_UNFINISHED));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.UNFINISHED.getLabelRes()), ItemType.TaskType, Filter2.UNFINISHED));
        items.add(new FilterEntry(userGuid, context.getString(Filter2.SELECTED.getLabelRes()), ItemType.PlanSelectedTasks, Filter2.SELECTED));
    }

    private static String andCondition(String left, String right) {
        return formatCondition(left, "and", right);
    }


    private static String equalsCondition(Object column, Object value) {
        return formatCondition(column, "=", value);
    }

    /**
     * Injection must come first: session, flags and store stay null until it runs, and both the
     * guid lookup and addAllFilters use them.
     */
    private void initialize(Context context, ListMode mode) {
        AppComponentFactory
                .getComponent(context)
                .inject(this);

        items = new ArrayList<>();

        userGuid = session.getOwnerEntity().getUser().index();
        Preconditions.checkNotNull(userGuid);

        // A null mode matches neither branch and leaves items empty.
        if (mode == ListMode.AllTasks) {
            addAllFilters(userGuid, context);
        } else if (mode == ListMode.Plan) {
            addPlanFilters(userGuid, context);
        }
    }

    private boolean hasUser(Context context) {
        return AppUtils.loadRouteModel(context) != null;
    }

    private static String isNotNull(String column) {
        return column + " is not null";
    }


    /**
     * {0} - column, {1} - operator, {2} - value
     */
    private static String formatCondition(Object column, String operator, Object value) {
        // With equalsCondition, column task.status/100 and value 3 give the text task.status/100 =
        // 3.
        return String.format(Locale.US, "%s %s %s", column, operator, value);
    }

    /**
     * Joins with a comma and a space, giving a multi-key ORDER BY list.
     */
    private static String joinColumns(String... columns) {
        return TextUtils.join(", ", columns);
    }

    public ArrayList<FilterEntry> getItems() {
        return items;
    }

    /**
     * Lets a subclass set plannedRouteEnabled directly instead of checking for a stored route
     * model.
     */
    protected TaskFilters(Context context, ListMode mode, boolean plannedRouteEnabled) {
        super();
        this.plannedRouteEnabled = plannedRouteEnabled;
        initialize(context, mode);
    }

    /**
     * Each constant pairs a fixed id with its selection, ordering and two labels; UNASSIGNED and
     * PLANNED_ROUTE carry empty selections and their counts do not come from a task query.
     */
    public enum Filter2 {
        UNASSIGNED(0, "", "", R.string.gas_filter_unassigned, R.string.tasker_filter_keys_unassigned),
        UNCONFIRMED(1, TaskFilters.INACTIVE_FOR_USER, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_unconfirmed, R.string.tasker_filter_unconfirmed),
        CONFIRMED(2, TaskFilters.CONFIRMED_FOR_USER, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_confirmed, R.string.tasker_filter_confirmed),
        TODAY(3, TaskFilters.PLANNED_LIKE_FOR_USER, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_today, R.string.tasker_filter_today),
        TODAY_AND_UNFINISHED(4, TaskFilters.TODAY_OR_UNFINISHED, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_today_and_unfinished, R.string.tasker_filter_today_and_uncompleted),
        PERIODIC(5, TaskFilters.PERIODIC_FOR_USER, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_periodic, R.string.tasker_filter_periodic),
        STOPPED(6, TaskFilters.STOPPED_FOR_USER, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_stopped, R.string.tasker_filter_stopped),
        UNFINISHED(7, TaskFilters.NOT_DONE_FOR_USER, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_unfinished, R.string.tasker_filter_uncompleted),
        FINISHED(8, TaskFilters.DONE_FOR_USER, TaskFilters.orderByEnded(), R.string.gas_filter_finished, R.string.tasker_filter_completed),
        ABORTED(9, TaskFilters.USER_ABORTED, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_aborted, R.string.tasker_filter_aborted),
        MATE(10, TaskFilters.OTHER_USERS_ACTIVE, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_mate, R.string.tasker_filter_mate),
        ORDER_BY_PLAN(11, TaskFilters.USER_PLAN_ORDERED, TaskFilters.ORDER_BY_PLAN, R.string.gas_filter_order_by_plan, R.string.tasker_filter_by_plan_order),
        PLANNED_ROUTE(12, "", TaskFilters.ORDER_BY_TIME, R.string.gas_filter_planned_route, R.string.tasker_filter_planned_route),
        SELECTED(13, TaskFilters.CHECKED_TODAY, TaskFilters.ORDER_BY_TIME, R.string.gas_filter_selected, R.string.tasker_filter_selected);

        /**
         * Compared by FilterAdapter.indexOfFilter and decoded by fromId, so each id must stay
         * unique.
         */
        int id;

        /**
         * Selection string with ? that holds specific patterns
         */
        String selection;

        String orderBy;

        /**
         * Label id (display name) of the gas variant
         */
        @StringRes
        int gasLabelRes;
        /**
         * Tasker label id (display name)
         */
        @StringRes
        int labelRes;

        /**
         * Unknown ids fall back to TODAY rather than null; for example fromId(42) returns TODAY.
         */
        public static Filter2 fromId(int id) {
            switch (id) {
                case 0:
                    return UNASSIGNED;
                case 1:
                    return UNCONFIRMED;
                case 2:
                    return CONFIRMED;
                case 3:
                    return TODAY;
                case 4:
                    return TODAY_AND_UNFINISHED;
                case 5:
                    return PERIODIC;
                case 6:
                    return STOPPED;
                case 7:
                    return UNFINISHED;
                case 8:
                    return FINISHED;
                case 9:
                    return ABORTED;
                case 10:
                    return MATE;
                case 11:
                    return ORDER_BY_PLAN;
                case 12:
                    return PLANNED_ROUTE;
                case 13:
                    return SELECTED;
                default:
                    return TODAY;
            }
        }

        Filter2(int id, String selection, String orderBy, @StringRes int gasLabelRes, @StringRes int labelRes) {
            this.id = id;
            this.selection = selection;
            this.orderBy = orderBy;
            this.gasLabelRes = gasLabelRes;
            this.labelRes = labelRes;
        }

        /**
         * Alternate label; TaskFilters builds entry titles from getLabelRes instead.
         */
        @StringRes
        public int getGasLabelRes() {
            return gasLabelRes;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public String getSelection() {
            return selection;
        }

        @StringRes
        public int getLabelRes() {
            return labelRes;
        }

        public int getId() {
            return id;
        }

    }
}
