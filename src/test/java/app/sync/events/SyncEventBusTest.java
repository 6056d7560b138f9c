/*
 * Posts values to SyncEventBus keys and checks delivery. A subscriber present at posting gets the
 * value, a replaying key hands its last value to a later subscriber, and a plain key gives a later
 * subscriber nothing.
 */
package app.sync.events;

import static org.junit.Assert.assertEquals;

import app.logging.NoOpLogger;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class SyncEventBusTest {

    private final SyncEventBus bus = new SyncEventBus(new NoOpLogger());

    @Test
    public void postedEventReachesSubscriber() {
        TestObserver<Throwable> failures = bus.observe(SyncEventBus.RESPONSE_LOGIN_FAIL).test();
        IllegalStateException error = new IllegalStateException("wrong password");

        bus.post(SyncEventBus.RESPONSE_LOGIN_FAIL, error);

        failures.assertValue(error);
    }

    @Test
    public void stickyKeyReplaysLastValueToLateSubscriber() {
        bus.post(SyncEventBus.RESPONSE_LOGIN_LOADING, true);
        bus.post(SyncEventBus.RESPONSE_LOGIN_LOADING, false);

        // Of the two posts only false, the latest, is replayed.
        bus.observe(SyncEventBus.RESPONSE_LOGIN_LOADING).test().assertValue(false);
    }

    @Test
    public void plainKeyDoesNotReplayToLateSubscriber() {
        bus.post(SyncEventBus.RESPONSE_SYNC_FIRST_SUCCESS, "done");

        TestObserver<String> late = bus.observe(SyncEventBus.RESPONSE_SYNC_FIRST_SUCCESS).test();

        assertEquals(0, late.valueCount());
    }
}
