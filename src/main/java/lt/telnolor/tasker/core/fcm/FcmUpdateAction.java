/*
 * Defines a single push update action, named update.
 */
package lt.telnolor.tasker.core.fcm;

public enum FcmUpdateAction {
    update;
}
