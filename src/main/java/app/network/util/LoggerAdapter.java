package app.network.util;

import app.logging.Logger;

// Passes OkHttp's messages on to the app logger.
public class LoggerAdapter implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    private static final String TAG = "c";

    Logger logger;

    public LoggerAdapter(final Logger logger) {
        this.logger = logger;
    }

    @Override
    public void log(final String m) {
        logger.debug(TAG, m);
    }
}
