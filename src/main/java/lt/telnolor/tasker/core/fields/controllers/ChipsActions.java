/*
 * Chip operations a controller provides, with the save step keyed by an id of type T.
 */
package lt.telnolor.tasker.core.fields.controllers;

/**
 *
 * Handles chips interaction
 */
public interface ChipsActions<T> {

    void openPicker();

    void clearChips();

    void loadFromProvider();

    void addChip(String index, String contents);

    void saveItemsFromChipsField(T entityId);
}
