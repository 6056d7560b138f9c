package lt.telnolor.tasker.core.models.customfields;

import lt.telnolor.tasker.core.utils.WhereClause;

/**
 * A stored value of one custom field for one owner (task, client, object, equipment, standardized
 * work or material).
 */
public interface CustomFieldValue {

    /**
     * @return guid of the custom field this value belongs to
     */
    String getFieldGuid();

    String getFieldValue();

    /**
     * @return selection of the stored row of this owner and field
     */
    WhereClause getFieldSelection();
}
