/*
 * Holds the fixed metadata for one table, computing only the content Uri, from the table name
 * through ProviderSchema.getUriForPath.
 */
package lt.telnolor.tasker.core.database;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.validators.Validator;

/**
 * In-memory description of a database table: entity class, table name,
 * content Uri, columns, id, validators and sort order.
 */
public final class TableDescriptor {
   public final Class<? extends BaseDbEntity> entityClass;
   public final String tableName;
   public final Uri uri;
   public final String[] columns;
   public final int tableId;
   public final Map<String, List<Validator>> validators;
   public final String sortOrder;

   /**
    * Package-private, so descriptors are created only inside the database package. The columns
    * array and validators map are kept by reference, and later changes by the caller show through
    * these final fields.
    */
   TableDescriptor(Class<? extends BaseDbEntity> entityClass,
                          String tableName,
                          String[] columns,
                          int tableId,
                          Map<String, List<Validator>> validators,
                          String sortOrder) {
      this.entityClass = entityClass;
      this.tableName = tableName;
      this.uri = ProviderSchema.getUriForPath(tableName);
      this.columns = columns;
      this.tableId = tableId;
      this.validators = validators;
      this.sortOrder = sortOrder;
   }
}
