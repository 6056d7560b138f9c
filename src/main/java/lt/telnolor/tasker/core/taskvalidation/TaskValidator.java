/*
 * Single-method contract: isSatisfied reports whether a task passes one check.
 */
package lt.telnolor.tasker.core.taskvalidation;

public interface TaskValidator {
    boolean isSatisfied();
}
