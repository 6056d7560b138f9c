/*
 * Immutable MessageAction whose three fields are fixed at construction.
 */
package lt.telnolor.tasker.core.messages.items;

public class SimpleMessageAction implements MessageAction {
    private Type type;
    private String message;
    private String taskGuid;

    public SimpleMessageAction(Type type) {
        this(type, null, null);
    }

    /**
     * Argument order is type, taskGuid, message; callers that pass a task index rely on the middle
     * slot.
     */
    public SimpleMessageAction(Type type, String taskGuid, String message) {
        this.type = type;
        this.taskGuid = taskGuid;
        this.message = message;
    }

    /**
     * The second argument is the user message, not a task guid; taskGuid stays null.
     */
    public SimpleMessageAction(Type aborted, String s) {
        this(aborted, null, s);
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public String getTaskGuid() {
        return this.taskGuid;
    }
}
