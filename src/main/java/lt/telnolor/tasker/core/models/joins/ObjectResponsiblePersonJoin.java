/*
 * Exposes responsible people together with the objects they are linked to, as a joined view
 * registered under the "objectResponsiblePeopleJoin" path. When a query arrives with the URI type
 * this instance was built with, appendQuery points the builder at an inner join of
 * responsiblePerson and objectResponsiblePeople and returns the projection to use. notifyChange
 * lets changes to either underlying table reach observers of this view's URI.
 */
package lt.telnolor.tasker.core.models.joins;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;

@Table("objectResponsiblePeopleJoin")
public class ObjectResponsiblePersonJoin extends BaseSQLJoinEntity {

    /**
     * Alias for the link row's deleted flag, so it does not collide with the person's own
     * "deleted" column in the same result row.
     */
    private static final String JOIN_DELETED = "object_responsible_person_join_is_deleted";

    public static final String OBJECTRESPONSIBLEPERSONJOIN = "objectResponsiblePeopleJoin";

    /**
     * Observers of the joined view register on this URI, and notifyChange fires it.
     */
    public static final Uri URI = ProviderSchema.getUriForPath(OBJECTRESPONSIBLEPERSONJOIN);

    /**
     * Projection returned by appendQuery; each entry names a table, a source column and the name
     * the column is exposed under.
     */
    public static final String[] OBJECT_RESPONSIBLE_PERSON_JOIN_COLUMNS = new String[]{
            getColumn("responsiblePerson", "guid", "guid"),
            getColumn("responsiblePerson", "deleted", "deleted"),
            getColumn("responsiblePerson", "created", "created"),
            getColumn("responsiblePerson", "updated", "updated"),
            getColumn("responsiblePerson", "firstName", "firstName"),
            getColumn("responsiblePerson", "lastName", "lastName"),
            getColumn("responsiblePerson", "phone", "phone"),
            getColumn("responsiblePerson", "email", "email"),
            getColumn("responsiblePerson", "note", "note"),
            getColumn("responsiblePerson", "clientGuid", "clientGuid"),
            getColumn("responsiblePerson", "position", "position"),
            getColumn("objectResponsiblePeople", "objectGuid", "objectGuid"),
            getColumn("objectResponsiblePeople", "deleted", JOIN_DELETED)
    };

    /**
     * Person-only projection: it adds _dataStatus but has neither objectGuid nor the link's
     * deletion flag.
     */
    public static final String[] RESPONSIBLE_PERSON_JOIN_COLUMNS = new String[]{
            getColumn("responsiblePerson", "guid", "guid"),
            getColumn("responsiblePerson", "deleted", "deleted"),
            getColumn("responsiblePerson", "created", "created"),
            getColumn("responsiblePerson", "updated", "updated"),
            getColumn("responsiblePerson", "_dataStatus", "_dataStatus"),
            getColumn("responsiblePerson", "firstName", "firstName"),
            getColumn("responsiblePerson", "lastName", "lastName"),
            getColumn("responsiblePerson", "phone", "phone"),
            getColumn("responsiblePerson", "email", "email"),
            getColumn("responsiblePerson", "note", "note"),
            getColumn("responsiblePerson", "clientGuid", "clientGuid"),
            getColumn("responsiblePerson", "position", "position")
    };


    public ObjectResponsiblePersonJoin(int uriType) {
        super(uriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder builder) {
        // Any other URI type gets null.
        if (uriType == mUriType) {
            // The inner join drops people without link rows and repeats a person once per link,
            // e.g. three rows for someone linked to three objects.
            builder.setTables("responsiblePerson INNER JOIN objectResponsiblePeople ON responsiblePerson.guid = objectResponsiblePeople.responsiblePersonGuid");
            return OBJECT_RESPONSIBLE_PERSON_JOIN_COLUMNS;
        }

        return null;
    }

    @Override
    public boolean notifyChange(int uriType, ContentResolver resolver) {
        // Matches each table's type code and the code one above it, four values in all.
        if (uriType == ProviderSchema.getTypeCode(ObjectResponsiblePersonEntity.class)
                || uriType == ProviderSchema.getTypeCode(ObjectResponsiblePersonEntity.class) + 1
                || uriType == ProviderSchema.getTypeCode(ResponsiblePersonEntity.class)
                || uriType == ProviderSchema.getTypeCode(ResponsiblePersonEntity.class) + 1) {
            resolver.notifyChange(URI, null);
        }

        // Returns false whether or not a notification was sent.
        return false;
    }
}
