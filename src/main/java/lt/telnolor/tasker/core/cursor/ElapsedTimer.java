/*
 * Counter whose value is the number of milliseconds since startedTime, recomputed only on
 * increment. Before the first increment it reports 0. For example, a start of 1000 and a current
 * time of 4500 give 3500.
 */
package lt.telnolor.tasker.core.cursor;

import java.util.Calendar;

public class ElapsedTimer implements Counter<Long> {
    private long elapsedTime;
    private final long startedTime;

    public ElapsedTimer(long startedTime) {
        if(startedTime < 0) {
            throw new IllegalArgumentException("startedTime can not be negative");
        }
        this.startedTime = startedTime;
    }

    @Override
    public void increment() {
        elapsedTime = now() - startedTime;
    }

    @Override
    public Long getCountedValue() {
        return elapsedTime;
    }

    /**
     * Package-private, so a subclass in the same package can supply its own clock.
     */
    long now() {
        return Calendar.getInstance().getTimeInMillis();
    }
}
