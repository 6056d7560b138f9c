/*
 * Lets an implementer report through needToDelete whether it should be deleted.
 */
package app.network.api;

public interface Deletable
{
   boolean needToDelete();
}
