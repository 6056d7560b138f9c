/*
 * Kinds of filter entry; refreshCount queries counts only for TaskType and PlanSelectedTasks.
 */
package lt.telnolor.tasker.core.filters;

public enum ItemType {
    TaskType,
    PlannedRouteType,
    PlanSelectedTasks,
    UnassginedTasks
}
