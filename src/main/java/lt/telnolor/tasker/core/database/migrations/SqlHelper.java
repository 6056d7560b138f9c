package lt.telnolor.tasker.core.database.migrations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Index;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.utils.StringUtils;

public class SqlHelper {


    /**
     * Example: ("task", true, "guid") gives CREATE  UNIQUE  INDEX IF NOT EXISTS task_guid_index ON
     * task (guid); the doubled spaces are harmless, and IF NOT EXISTS makes a repeat run do
     * nothing.
     */
    @NonNull
    public static String createIndexSql(String tableName, boolean unique, String column) {
        return "CREATE " + (unique ? " UNIQUE " : " ") + " INDEX IF NOT EXISTS " + tableName + "_" + column + "_index ON " + tableName + " (" + column + ");";
    }

  /**
   * Instance method that turns an array into the same comma list as joinColumns. A null array is
   * rejected here, and an empty one is rejected inside joinColumns.
   */
  public String joinColumnsArray(String[] strings) {
    if (strings == null) {
      throw new IllegalArgumentException("columns can not be null");
    }
    return joinColumns(Arrays.asList(strings));
  }

  /**
   * Type and default are appended exactly as given when they are non-null, so a text default must
   * carry its own quotes. Example: ("object", "warrantyRequired", "integer", "0") gives ALTER
   * TABLE object ADD COLUMN warrantyRequired integer DEFAULT 0;
   */
  public static String addColumnSql(String table,
      String column,
      @Nullable String columnDescription,
      @Nullable String defaultValue) {
    StringUtils.requireNotBlank(table, "table name required");
    StringUtils.requireNotBlank(column, "column name required");
    String base = String.format("ALTER TABLE %s ADD COLUMN %s", table, column);
    StringBuilder sb = new StringBuilder(base);
    if(columnDescription != null){
        sb.append(" ");
        sb.append(columnDescription);
    }

    if(defaultValue != null){
        sb.append(" DEFAULT ");
        sb.append(defaultValue);
    }

    sb.append(";");

    return sb.toString();
  }

  // Builds the CREATE TABLE statement and index statements from the entity's annotated public static final String fields.
  public static ArrayList<String> createTableSql(Class<? extends BaseDbEntity> clazz) {
    ArrayList<String> result = new ArrayList<>();
    // A class without the Table annotation makes table null, and the next line then throws.
    Table table = clazz.getAnnotation(Table.class);
    String tableName = table.value();

    // getFields also returns inherited public fields, so column constants declared on superclasses
    // are included too.
    Field[] fields = clazz.getFields();
    StringBuilder sb = new StringBuilder();

    HashMap<String, Index> indexColumns = new HashMap<>();

    for (Field field : fields) {
      int modifier = field.getModifiers();
      if (Modifier.isFinal(modifier) && Modifier.isStatic(modifier) && Modifier.isPublic(modifier)) {
        Class<?> clazzOfField = field.getType();
        if (clazzOfField.equals(String.class)) {
          Column column = field.getAnnotation(Column.class);
          Index index = field.getAnnotation(Index.class);
          if (column != null) {
            try {
              // The column name is the constant's value, not the field's name. A field that cannot
              // be read is skipped after its stack trace is printed.
              String columnName = field.get(null) + "";
              if (index != null) indexColumns.put(columnName, index);
              if (column.value() == FieldType.PRIMARY) {
                // The primary key column is moved to the front whatever the field order. It always
                // gets integer primary key autoincrement, ignoring the other Column settings.
                sb.insert(0, columnName + " integer primary key autoincrement,");
              } else {
                sb.append(columnName + " ");
                switch (column.value()) {
                  case TEXT:
                    sb.append("text");
                    break;
                  case INTEGER:
                    sb.append("integer");
                    break;
                  case REAL:
                    sb.append("real");
                    break;
                  // Any FieldType other than TEXT, INTEGER and REAL becomes a blob column.
                  default:
                    sb.append("blob");
                    break;
                }

                if (column.isUnique()) {
                  sb.append(" unique ");
                }

                if (column.isRequired()) {
                  sb.append(" not null");
                }

                // An empty defaultValue means no default clause is written.
                if (!TextUtils.isEmpty(column.defaultValue())) {
                  sb.append(" default ");
                  sb.append(column.defaultValue());
                }

                sb.append(",");
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    //delete last comma
    sb.deleteCharAt(sb.lastIndexOf(","));

    // Example: a field name (TEXT, required) followed by a field id (PRIMARY) in table t gives
    // create table t(id integer primary key autoincrement,name text not null);
    sb.insert(0, "create table " + tableName + "(");
    sb.append(");");

    result.add(sb.toString());
    // Index statements follow the CREATE TABLE in HashMap iteration order, which is not fixed.
    for (String column : indexColumns.keySet()) {
      Index index = indexColumns.get(column);
      result.add(createIndexSql(tableName, index.unique(), column));
    }

    return result;
  }

  public static String dropTableSql(String tableName) {
    if (TextUtils.isEmpty(tableName)) throw new IllegalArgumentException("tableName not provided");
    return String.format("DROP TABLE IF EXISTS %s;",
        tableName
    );
  }

  /**
   * One column list serves both the insert and the select, so each listed column must exist under
   * the same name in both tables. Example: ("object", {"guid","title"}, "_object") gives INSERT
   * INTO object(guid,title) SELECT guid,title from _object;
   */
  public static String copyColumnsSql(String targetTable, String[] columnsToSave, String sourceTable) {
    if (TextUtils.isEmpty(targetTable) || TextUtils.isEmpty(sourceTable)) {
      throw new IllegalArgumentException("provided table names can not be null or empty");
    }
    if (columnsToSave == null || columnsToSave.length == 0) {
      throw new IllegalArgumentException("columnsToSave is null or empty");
    }

    String columns = joinColumns(Arrays.asList(columnsToSave));
    return String.format("INSERT INTO %s(%s) SELECT %s from %s;",
        targetTable,
        columns, columns,
        sourceTable
    );
  }

  /**
   * Joins with bare commas and no spaces; for example, [a, b, c] becomes a,b,c.
   */
  public static String joinColumns(List<String> columns) {
    if (columns == null) throw new IllegalArgumentException("columns can not be null");
    if (columns.size() == 0) {
      throw new IllegalArgumentException("columns must contain at least one column");
    }

    StringBuilder columnBuilder = new StringBuilder();
    boolean first = true;

    for (String column : columns) {
      if (!first) {
        columnBuilder.append(",");
      }
      first = false;
      columnBuilder.append(column);
    }
    return columnBuilder.toString();
  }

  /**
   * Example: ("object", "_object") gives ALTER TABLE object RENAME TO _object;
   */
  public static String renameTableSql(String tableName, String newTableName) {
    if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(newTableName)) {
      throw new IllegalArgumentException("tableName not provided");
    }
    return String.format("ALTER TABLE %s RENAME TO %s;", tableName, newTableName);
  }

  public static boolean hasColumn(SQLiteDatabase db, String table, String column) {
    return hasColumnOfType(db, table, column, null);
  }

  public static boolean hasColumnOfType(SQLiteDatabase db,
      String table,
      String column,
      @Nullable String type) {
    Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
    if (cursor != null) {
      int nameIndex = cursor.getColumnIndex("name");
      int typeIndex = cursor.getColumnIndex("type");
      while (cursor.moveToNext()) {
        String name = cursor.getString(nameIndex);
        String columnType = cursor.getString(typeIndex);
        boolean matchesType = (type == null || type.equalsIgnoreCase(columnType));
        if (column.equalsIgnoreCase(name) && matchesType) {
          cursor.close();
          return true;
        }
      }
      cursor.close();
    }
    return false;
  }

  /**
   * Any sqlite_master entry whose tbl_name equals the given name counts, views included, and the
   * comparison is case-sensitive.
   */
  public static boolean hasTable(SQLiteDatabase db, String tableName) {
    Cursor cursor = db.rawQuery(
        "SELECT * FROM sqlite_master where tbl_name = ?",
        new String[] { String.valueOf(tableName) }
    );
    if (cursor == null) return false;
    try {
      return cursor.getCount() > 0;
    } finally {
      cursor.close();
    }
  }
}
