/*
 * A QueryInfo whose every getter returns null, meaning no SQL, arguments, columns or table name,
 * for places that need an instance without query data.
 */
package storage.query.support;

import androidx.annotation.Nullable;

import storage.query.api.QueryInfo;

public class NullQueryInfo implements QueryInfo {
  @Nullable
  @Override
  public String getSql() {
    return null;
  }

  @Nullable
  @Override
  public String[] getArguments() {
    return null;
  }

  @Nullable
  @Override
  public String[] getColumns() {
    return null;
  }

  @Nullable
  @Override
  public String getTableName() {
    return null;
  }
}
