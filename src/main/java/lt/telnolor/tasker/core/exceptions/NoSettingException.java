package lt.telnolor.tasker.core.exceptions;

/**
 * A setting the work depends on has no value the code knows how to handle.
 */
public class NoSettingException extends Exception {

    public NoSettingException() {
        // The message is fixed and does not name the setting.
        super("setting is missing or unknown");
    }
}
