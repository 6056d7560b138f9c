/*
 * Generic contract pairing an increment step with reading the counted value.
 */
package lt.telnolor.tasker.core.cursor;

public interface Counter<T> {
    void increment();
    T getCountedValue();
}
