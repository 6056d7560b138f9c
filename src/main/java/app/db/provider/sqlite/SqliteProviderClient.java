/*
 * Ties ProviderClientHolder to the TableUris authority and builds table uris from @Table-annotated
 * classes, throwing IllegalArgumentException for null or unannotated classes.
 */
package app.db.provider.sqlite;

import android.net.Uri;

import app.database.ProviderClientHolder;

public class SqliteProviderClient extends ProviderClientHolder {
  public SqliteProviderClient() {
    super(TableUris.AUTHORITY);
  }

  @Override
  public Uri buildUri(final Class classModel) throws IllegalArgumentException {
    return TableUris.tableUri(classModel);
  }
}
