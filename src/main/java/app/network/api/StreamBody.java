/*
 * Exposes a body as an InputStream together with its declared content length.
 */
package app.network.api;

import java.io.InputStream;

public interface StreamBody
{
   long getContentLength();
   InputStream getStream();
}
