package storage.query.api;

import androidx.annotation.NonNull;

/**
 * Handles getting column and table names
 */
public interface ColumnNamer {
  /**
   * Gets column name
   *
   * @param table    to get from
   * @param iterable packer
   * @return column
   * @throws IllegalArgumentException          on fail
   * @throws UnsupportedOperationException     on fail
   */
  @NonNull
  String getColumnName(@NonNull Class<?> table,
                       @NonNull Packable iterable)
      throws IllegalArgumentException, UnsupportedOperationException;

  /**
   * Gets table name
   *
   * @param table to get from
   * @return table name
   * @throws IllegalArgumentException          on fail
   * @throws UnsupportedOperationException     on fail
   */
  @NonNull
  String getTableName(@NonNull Class<?> table)
      throws IllegalArgumentException, UnsupportedOperationException;
}
