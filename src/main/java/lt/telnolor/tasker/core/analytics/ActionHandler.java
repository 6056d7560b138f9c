package lt.telnolor.tasker.core.analytics;

/**
 * Host of the older fragments: takes the user actions they report, each named by a string
 * resource, to the analytics.
 */
public interface ActionHandler {

    /**
     * The argument is a string resource id that names the action.
     */
    void handleAction(int resource);
}
