/*
 * Chooses which filter set TaskFilters builds, each mode carrying an int value.
 */
package lt.telnolor.tasker.core.filters;

public enum ListMode {
    AllTasks(0),
    Plan(1);

    private int value;

    ListMode(int value) {
        this.value = value;
    }

    /**
     * Maps 0 and 1 to their modes and returns null for any other value.
     */
    public static ListMode fromValue(int value) {
        switch (value) {
            case 0:
                return AllTasks;
            case 1:
                return Plan;
        }
        return null;
    }

}
