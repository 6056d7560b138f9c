/*
 * Supplies on demand the object and client guids a chips controller needs.
 */
package lt.telnolor.tasker.core.fields.controllers;

public interface ChipsProvider {

    String getObjectGuid();

    String getClientGuid();
}
