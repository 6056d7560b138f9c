package app.database;

/**
 * Column names shared by the entity tables.
 */
public class Columns {
  /**
   * Unique identifier column.
   */
  public static final String GUID = "guid";

  /**
   * Row status column.
   */
  public static final String DATA_STATUS = "_dataStatus";

  /**
   * Aggregation operator counting all rows in a group.
   */
  public static final String COUNT_ALL = "COUNT(*)";

  public static final String CREATED = "created";
  public static final String UPDATED = "updated";
  public static final String DELETED = "deleted";
  /**
   * Builds an aggregate select term, e.g. sumOf("t", "price", "total") gives "sum(t.price) as
   * total".
   */
  public static String sumOf(String groupTable, String tableColumn, String name) {
    return String.format("sum(%s.%s) as %s", groupTable, tableColumn, name);
  }

  public static final String USER_GUID = "userGuid";
  public static final String TASK_GUID = "taskGuid";
}
