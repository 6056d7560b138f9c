package app.database;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Strings;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.Table;

import app.database.cursor.ModelListMapper;
import app.database.statement.BatchUpdateJob;
import app.database.statement.BulkInsertJob;
import app.database.statement.DeleteIndexableJob;
import app.database.statement.DeleteSelectionJob;
import app.database.statement.ListQuery;
import app.database.statement.NoOpJob;
import app.database.statement.ReplaceJob;
import app.database.statement.SelectionQuery;
import app.logging.Logger;
import app.logging.NoOpLogger;
import storage.query.QueryRunner;
import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;
import storage.query.api.Unpacker;

public class StatementFactory {

  public static final String TAG = "d";

  public static Logger logger = new NoOpLogger();

  /**
   * Drops placeholder jobs produced by failed factory calls, so a runner sees only real work; a
   * null list is ignored.
   */
  public static void removeNoops(List<QueryAction> actions) {
    if (actions == null) return;

    for (Iterator<QueryAction> iterator = actions.iterator(); iterator.hasNext(); ) {
      QueryAction action = iterator.next();
      if (action instanceof NoOpJob) iterator.remove();
    }
  }

  /**
   * Packing values from a given declared entity's description.
   *
   * @param packer from where the values will be taken
   * @return the values, never null.
   * @throws IllegalArgumentException if provided entity is null or entity's packer output is null or empty
   */
  public static ContentValues packValues(Packer<ContentValues> packer)
      throws IllegalArgumentException {
    // Never returns null or empty values; callers can pass the result straight to an insert.
    if (packer == null) {
      throw new IllegalArgumentException("Cannot function without an entity!");
    }

    ContentValues values = packer.pack();
    if (values == null) {
      throw new IllegalArgumentException("No content values!");
    } else if (values.size() == 0) {
      throw new IllegalArgumentException("Content values are empty!");
    }
    return values;
  }

  /**
   * Initiate delete a given index.
   *
   * @param entityClass entity domain for serving a cursor
   * @param entity      used to determine the item to be removed
   * @return the statement to delete, or NoOp if improper arguments provided
   */
  public static QueryAction deleteIndexable(Class entityClass, IndexProvider entity) {
    // Construction errors are logged and swallowed; callers always get an action, possibly a
    // NoOpJob.
    try {
      return new DeleteIndexableJob(entityClass, entity);
    } catch (IllegalArgumentException e) {
      logger.errorWithThrowable(TAG, "Error creating delete indexable statement.", e);
    }
    return new NoOpJob();
  }

  public static QueryAction deleteWhere(Class entityClass, QueryInfo statement) {
    try {
      return new DeleteSelectionJob(entityClass, statement);
    } catch (IllegalArgumentException e) {
      logger.errorWithThrowable(TAG, "Error creating delete selection statement.", e);
    }
    return new NoOpJob();
  }

  /**
   * Queries all items for a given entity model.
   *
   * @param classEntity of the entity model
   * @return the items read by the executed query
   * @throws IllegalArgumentException if the executor or the entity class is null
   */
  public static <E extends Unpacker<Cursor>> List<E> queryAll(
      QueryRunner<ContentProviderClient, ProviderClientHolder> executor,
      Class<E> classEntity) {
    if (executor == null) throw new IllegalArgumentException("executor is null");
    if (classEntity == null) throw new IllegalArgumentException("classModel is null");

    // Uses the list query's default mapping; the result is whatever the query holds after
    // executeSafely.
    SelectionQuery<E, List<E>> query = new ListQuery<>(classEntity);
    executor.executeSafely(query);
    return query.result();
  }

  /**
   * Queries the items of a given entity model that match the selection.
   *
   * @param classEntity of the entity model
   * @return the items read by the executed query
   * @throws IllegalArgumentException if the executor, the entity class or the selection is null
   */
  public static <E extends Unpacker<Cursor>> List<E> queryWhere(
      QueryRunner<ContentProviderClient, ProviderClientHolder> executor,
      Class<E> classEntity,
      QueryInfo statement) {
    if (executor == null) throw new IllegalArgumentException("executor is null");
    if (classEntity == null) throw new IllegalArgumentException("classModel is null");
    if (statement == null) throw new IllegalArgumentException("selection is null");

    SelectionQuery<E, List<E>> query = new ListQuery<>(classEntity, statement, new ModelListMapper<>(classEntity));
    executor.executeSafely(query);
    return query.result();
  }

  /**
   * ID selection.
   *
   * @param guid used to construct a guid selection
   * @return the selection given ID would fit
   */
  @Deprecated
  public static String guidSelection(String guid) {
    // The guid is quoted but not escaped, so a value containing a quote changes the selection.
    return String.format(Locale.US, "%s='%s'", Columns.GUID, guid);
  }

  public static String indexSelection(IndexProvider entity) {
    if (entity == null) throw new IllegalArgumentException("indexable == null");
    if (entity.index() == null) throw new IllegalArgumentException("indexable.index() == null");

    // A Long index becomes "_id=<n>", e.g. 42 gives "_id=42"; any other index type is used as a
    // raw selection string.
    if (Long.class.isInstance(entity.index())) return String.format("_id=%s", entity.index());
    return String.format("%s", entity.index()); // any other index is used as the selection as-is
  }

  /**
   * Accepts a statement which points to a transaction for inserting values to a list of provided
   * entity models.
   *
   * @param classEntity of the entity model
   * @return a job to do the bulk insertion, or NoOp if improper arguments provided
   */
  public static QueryAction insertStatement(Class classEntity, Packer<ContentValues>... entities) {
    try {
      return new BulkInsertJob(logger, classEntity, entities);
    } catch (IllegalArgumentException e) {
      logger.errorWithThrowable(TAG, "Error creating insert statement.", e);
    }
    return new NoOpJob();
  }

  /**
   * Creates an sql-understandable list of comma separated "?" from the size of the set.
   *
   * @param params with the same size as need the amount of "?"
   */
  public static String placeholders(Set params) {
    if (params == null) throw new IllegalArgumentException("items == null");
    // An empty set gives an empty string, which makes "IN ()" if used inside an IN clause.
    if (params.size() == 0) return "";

    StringBuilder builder = new StringBuilder();
    // E.g. a set of 3 gives "?,?,?" after the trailing comma is removed.
    for (Object ignored : params) builder.append("?,");
    builder.deleteCharAt(builder.length() - 1);
    return builder.toString();
  }

  /**
   * Static and shared: affects every factory method's error logging.
   */
  public static void setLogger(Logger newLogger) {
    StatementFactory.logger = newLogger;
  }

  /**
   * Builds a CREATE TABLE statement from the class' {@link Table} and {@link Column} annotations.
   */
  public static String createTableSql(Class entityClass) {
    Annotation annotationTable = entityClass.getAnnotation(Table.class);
    if (annotationTable == null) throw new IllegalArgumentException("tableAnnotation == null");

    StringBuilder builder = new StringBuilder();
    String tableName = ((Table) annotationTable).value();

    // Only public fields are scanned; each column name is the field's static value, so fields must
    // be static.
    for (Field field : entityClass.getFields()) {
      Annotation annotationField = field.getAnnotation(Column.class);
      if (annotationField == null) continue;
      try {

        switch (((Column) annotationField).value()) {
          case PRIMARY: {
            // A primary column ignores isUnique, isRequired and defaultValue.
            builder.append(String.format("%s INTEGER PRIMARY KEY AUTOINCREMENT,", field.get(null)));
            break;
          }
          case TEXT:
          case INTEGER:
          case REAL:
          case BLOB: {
            // The enum constant's name is the SQL type, e.g. TEXT.
            builder.append(String.format("%s %s", field.get(null), ((Column)annotationField).value()));
            if (((Column)annotationField).isUnique()) builder.append(" unique ");
            if (((Column)annotationField).isRequired()) builder.append(" not null");
            // The default text is inserted as-is, so string defaults must carry their own quotes.
            if (!Strings.isNullOrEmpty(((Column)annotationField).defaultValue())) builder.append(String.format(" default %s", ((Column)annotationField).defaultValue()));
            builder.append(",");
            break;
          }
          default: {
            throw new IllegalArgumentException("Cant determine column type!");
          }
        }
      } catch (IllegalAccessException e) {
        // Fields that cannot be read are left out of the table instead of failing it.
        continue; // cant access so we cant use it.
      }
    }
    // Assumes at least one column was added; with none, deleteCharAt on an empty builder throws.
    builder.deleteCharAt(builder.length() - 1);// remove last ","
    return String.format("CREATE TABLE %s (%s);", tableName, builder.toString());
  }

  /**
   * Accepts a statement which points to a transaction for inserting values to a list of provided
   * entity models, one entry at a time.
   *
   * @param classEntity of the entity model
   * @return a job to do the batch insertion, or NoOp if improper arguments provided
   */
  public static QueryAction insertRowsStatement(Class classEntity,
      Packer<ContentValues>... entities) {
    try {
      return new BatchUpdateJob(logger, classEntity, entities);
    } catch (IllegalArgumentException e) {
      logger.errorWithThrowable(TAG, "Error creating insert statement.", e);
    }
    return new NoOpJob();
  }

  /**
   * Creates an statement that will update/insert every given entity to DB
   *
   * @param classModel of the entity model
   * @return a job to do the upsert, or NoOp if improper arguments provided
   */
  @SafeVarargs public static QueryAction upsertStatement(Class classModel,
      Packer<ContentValues>... entities) {
    try {
      // A null condition means every entity is replaced without a status check.
      return new ReplaceJob(classModel, null, entities);
    } catch (IllegalArgumentException e) {
      logger.errorWithThrowable(TAG, "Error creating upsert statement.", e);
    }
    return new NoOpJob();
  }

  /**
   * Creates an statement that will update/insert every given entity to DB where the data status is 0
   *
   * @param classModel of the entity model
   * @return a job to do the upsert, or NoOp if improper arguments provided
   */
  @SafeVarargs public static QueryAction upsertUnmarkedStatement(Class classModel,
      Packer<ContentValues>... entities) {
    try {
      // Only rows whose _dataStatus is 0 are replaced, e.g. "_dataStatus=0".
      return new ReplaceJob(classModel, String.format("%s=%s", Columns.DATA_STATUS, Integer.valueOf(0)),
          entities);
    } catch (IllegalArgumentException e) {
      logger.errorWithThrowable(TAG, "Error creating upsert statement.", e);
    }
    return new NoOpJob();
  }

  /**
   * Used to prevent from inserting nulls/invalid types to the DB.
   *
   * @param values to perform the sanitizing on
   * @return new content values if any columns provided
   * @throws IllegalArgumentException if none valid values provided
   */
  public static ContentValues sanitizeValues(ContentValues values)
      throws IllegalArgumentException {
    ContentValues sanitizedValues = new ContentValues();
    // Checked after allocating but before reading, so a null map fails before any work.
    if (values == null) {
      throw new IllegalArgumentException("Cannot form columns without a map!");
    }

    for (String key : values.keySet()) {
      Object value = values.get(key);

      // Entries with a null or empty key are dropped silently.
      if (Strings.isNullOrEmpty(key)) continue;
      // The literal string "null" and the empty string are stored as SQL NULL, not as text.
      if (value == null || "null".equals(value) || "".equals(value)) {
        sanitizedValues.putNull(key);
        continue;
      }

      // Values of any type not listed here are dropped.
      if (value instanceof String) {
        sanitizedValues.put(key, (String) value);
      }
      if (value instanceof Integer) {
        sanitizedValues.put(key, (Integer) value);
      }
      if (value instanceof Long) {
        sanitizedValues.put(key, (Long) value);
      }
      if (value instanceof Float) {
        sanitizedValues.put(key, (Float) value);
      }
      if (value instanceof Boolean) {
        sanitizedValues.put(key, (Boolean) value);
      }
      if (value instanceof Double) {
        sanitizedValues.put(key, (Double) value);
      }
      if (value instanceof Short) {
        sanitizedValues.put(key, (Short) value);
      }
      if (value instanceof Byte) {
        sanitizedValues.put(key, (Byte) value);
      }
      if (value instanceof byte[]) {
        sanitizedValues.put(key, (byte[]) value);
      }
    }

    // Fails when every key was dropped; a map holding only nulls still passes.
    if (sanitizedValues.size() == 0) {
      throw new IllegalArgumentException("Cannot form columns with an empty map!");
    }
    return sanitizedValues;
  }
}
