/*
 * Defines the provider authority, the uri matcher used by SqliteDatabaseProvider and the mapping
 * from an entity class to its table uri.
 */
package app.db.provider.sqlite;

import android.content.UriMatcher;
import android.net.Uri;

import java.lang.annotation.Annotation;

import lt.telnolor.database_cp.annotations.Table;

public class TableUris {

  public static final String AUTHORITY = "lt.telnolor.tasker.content_provider";
  public static final UriMatcher uriMatcher;

  static {
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // The codes follow the rule AbstractDatabaseProvider relies on: an even code is a table uri,
    // and the next odd code is an item uri of the same table.
    uriMatcher
        .addURI(AUTHORITY, TestEntity.TABLE_NAME, 0);
    // "*" matches any text segment, so item uris with non-numeric guids match as well.
    uriMatcher.addURI(AUTHORITY, TestEntity.TABLE_NAME + "/*", 1);
    uriMatcher
        .addURI(AUTHORITY, TestVersionEntity.TABLE_NAME, 2);
    uriMatcher.addURI(AUTHORITY, TestVersionEntity.TABLE_NAME + "/*", 3);
  }

  public static Uri tableUri(final Class classModel) {
    if (classModel == null) {
      throw new IllegalArgumentException("classModel == null");
    }

    final Annotation tableAnnotation = classModel.getAnnotation(Table.class);
    if (tableAnnotation == null) {
      throw new IllegalArgumentException("classModel@Table == null");
    }

    final Table table = (Table) tableAnnotation;
    return Uri.parse(String.format("content://%s/%s", AUTHORITY, table.value()));
  }
}
