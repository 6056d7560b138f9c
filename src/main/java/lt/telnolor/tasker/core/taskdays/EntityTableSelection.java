/*
 * Selection for one entity class that returns the created-or-modified clause from ChangeStatus as
 * its table name and returns the entity's column list from ProviderSchema as its arguments. The
 * condition has no placeholders, so no values are supplied.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.Preconditions;

public class  EntityTableSelection implements QueryInfo {

    final Class<? extends BaseDbEntity> entityClass;

    public EntityTableSelection(Class<? extends BaseDbEntity> entityClass) {
        // A null class is rejected here, so getArguments always has a class to pass to
        // ProviderSchema.
        Preconditions.checkNotNull(entityClass);
        this.entityClass = entityClass;
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return ProviderSchema.getColumns(entityClass);
    }

    @Override
    public String[] getColumns() {
        return null;
    }

    @Override
    public String getTableName() {
        return ChangeStatus.createdOrModifiedClause();
    }

}
