/*
 * Sends every migration message to the wrapped Logger at info level under the fixed "Migration"
 * tag.
 */
package lt.telnolor.tasker.core.database;

import app.logging.Logger;

public class MigrationLogger
{
    private static final String TAG = "Migration";
    private Logger logger;

    public MigrationLogger(Logger logger)
    {
        this.logger = logger;
    }

    public void log(String msg)
    {
        logger.info(TAG, msg);
    }
}
