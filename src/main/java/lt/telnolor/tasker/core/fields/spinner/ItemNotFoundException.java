/*
 * Checked exception thrown by GenericSpinnerAdapter.findItemByValue when no value matches.
 */
package lt.telnolor.tasker.core.fields.spinner;

public class ItemNotFoundException extends Exception { }
