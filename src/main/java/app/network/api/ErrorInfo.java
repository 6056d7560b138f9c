/*
 * Describes a serializable error as a type string plus a message.
 */
package app.network.api;

import java.io.Serializable;

public interface ErrorInfo extends Serializable
{
   String type();

   String message();
}
