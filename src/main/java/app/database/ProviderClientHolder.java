/*
 * Manages one content provider client for a fixed authority. initialize gets the client from the
 * context's resolver and marks the holder ready. get hands the client out, and onStop marks the
 * holder not ready and releases the client. Subclasses supply the mapping from an entity class to
 * its URI.
 */
package app.database;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import storage.query.api.ClientHolder;

public abstract class ProviderClientHolder implements ClientHolder<ContentProviderClient> {

  protected String authority;

  ContentProviderClient client;
  boolean connected;

  public ProviderClientHolder(String providerAuthority) {
    if (providerAuthority == null)
      throw new IllegalArgumentException("Cannot function without an authority!");
    this.authority = providerAuthority;
  }

  @Override
  public boolean isReady() {
    return connected;
  }

  @Override
  public void initialize(Context context) {
    if (context == null) throw new IllegalArgumentException("Cannot function without context!");

    client = acquireClient(context.getContentResolver());
    connected = true;
  }

  ContentProviderClient acquireClient(ContentResolver resolver) {
    return resolver.acquireContentProviderClient(authority);
  }

  @Override
  public ContentProviderClient get() {
    return client;
  }

  @Override
  public void onStop() {
    connected = false;
    // The flag is cleared first, so isReady turns false even when no client was acquired. The null
    // check makes repeated onStop calls harmless.
    if (client == null) return;

    client.release();
    client = null;
  }

  public abstract Uri buildUri(Class entityClass) throws IllegalArgumentException;
}
