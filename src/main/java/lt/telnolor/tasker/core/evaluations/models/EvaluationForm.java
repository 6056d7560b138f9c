/*
 * A concrete evaluation form that repeats the base class's table and version link annotations and
 * inherits everything else.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.database.Cursor;

import lt.telnolor.database_cp.annotations.Table;

import n.a.i.paging.VersionLink;

@Table(EvaluationForm.TABLE)
@VersionLink("EvaluationForm")
public class EvaluationForm extends BaseEvaluationForm {

    public EvaluationForm(){}

    public EvaluationForm(Cursor cursor) {
        super(cursor);
    }
}
