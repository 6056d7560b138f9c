/*
 * A concrete evaluation entity that inherits all storage and JSON mapping from
 * BaseEvaluationEntity and adds only its own annotations.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.database.Cursor;

import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskEntity;

import n.a.i.paging.VersionLink;

/**
 * The foreign keys use the literal column names "task" and "object", which equal the base class's
 * TASK and OBJECT values.
 */
@Table(EvaluationEntity.TABLE)
@ForeignKeys(value = {
        @ForeignKey(parent = TaskEntity.class, column = "task"),
        @ForeignKey(parent = ObjectEntity.class, column = "object")
})
@VersionLink("Evaluation")
public class EvaluationEntity extends BaseEvaluationEntity {

    public EvaluationEntity(){}

    public EvaluationEntity(Cursor c) {
        super(c);
    }
}
