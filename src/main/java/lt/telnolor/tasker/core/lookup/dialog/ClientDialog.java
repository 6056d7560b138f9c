/*
 * Adds nothing to BaseDialog; newClientDialog instantiates it for client records.
 */
package lt.telnolor.tasker.core.lookup.dialog;

public class ClientDialog extends BaseDialog {
}
