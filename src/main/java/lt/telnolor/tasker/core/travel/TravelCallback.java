package lt.telnolor.tasker.core.travel;

/**
 * Travel tracking callback
 */
public interface TravelCallback {

    /**
     * This method is executed when the location is fetched and
     * results are written to the database
     */
    void onDone();
}
