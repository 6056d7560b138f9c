package lt.telnolor.tasker.bugreport;

/**
 * The one bug report manager of the app, shared by its screens and dialogs.
 */
public final class BugReportHelper {

    private static BugReportManager instance;

    private BugReportHelper() {
    }

    public static synchronized BugReportManager getInstance() {
        if (instance == null) {
            instance = new BugReportManager();
        }
        return instance;
    }
}
