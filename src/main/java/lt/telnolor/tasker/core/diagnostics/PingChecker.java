/*
 * Checks whether a host is reachable by opening a TCP connection to its port 80 with a five-second
 * connect timeout, returning the result directly from ping or as a single-value Observable from
 * pingAsync. An IOException while connecting is reported as false rather than thrown, and a socket
 * that did connect is closed in the finally block before true is returned.
 */
package lt.telnolor.tasker.core.diagnostics;

import app.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import lt.telnolor.tasker.core.utils.Preconditions;

public class PingChecker {

    private static final String LOG_TAG = "l";

    Logger logger;

    public PingChecker(Logger logger) {
        Preconditions.checkNotNull(logger, "logger is null");
        this.logger = logger;
    }

    /**
     * Nothing runs until subscription, and ping then blocks on the subscribing thread for up to
     * the connect timeout, so callers pick the thread with subscribeOn.
     */
    public Observable<Boolean> pingAsync(final String host)
    {
        return Observable
            .create(emitter -> emitPingResult(host, emitter));
    }

    /**
     * Emits exactly one value and then completes; an exception thrown by ping goes to onError.
     */
    private void emitPingResult(String host, ObservableEmitter<Boolean> emitter) throws Exception {
        emitter.onNext(ping(host));
        emitter.onComplete();
    }

    public boolean ping(String host) {
        logger.debug(LOG_TAG, "starting ping: " + host);
        final Socket socket = new Socket();
        try {
            try {
                logger.debug(LOG_TAG, "trying to connect");
                socket.connect(new InetSocketAddress(host, 80), 5000);
                logger.debug(LOG_TAG, "connected");
            } catch (IOException e) {
                logger.debug(LOG_TAG, "failed to connect");
                return false;
            }
        }
        finally {
            try {
                if (socket.isConnected()) {
                    socket.close();
                    logger.debug(LOG_TAG, "closing connection");
                }
            } catch (IOException e) {
            }
        }

        return true;
    }
}
