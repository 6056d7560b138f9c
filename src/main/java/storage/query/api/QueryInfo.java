package storage.query.api;

import androidx.annotation.Nullable;

/**
 * Describes a query; every part may be null, so callers must check each one.
 */
public interface QueryInfo {
  /**
   * SQL of the query
   *
   * @return sql
   */
  @Nullable
  String getSql();

  /**
   * Selection arguments of a query
   *
   * @return arguments
   */
  @Nullable
  String[] getArguments();

  /**
   * Columns to return after a query
   *
   * @return columns
   */
  @Nullable
  String[] getColumns();

  /**
   * Table name
   *
   * @return tablename
   */
  @Nullable
  String getTableName();
}
