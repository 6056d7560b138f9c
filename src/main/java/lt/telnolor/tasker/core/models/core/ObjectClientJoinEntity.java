/*
 * Exposes a read-only view of objects paired with their client's title. appendQuery answers only
 * for the code given to the constructor: it sets a left join of object to client and returns a
 * seven-column projection. notifyChange turns writes on the object or client types into a change
 * notice on this view's URI.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;

@Table(ObjectClientJoinEntity.OBJECT_CLIENT_JOIN)
public final class ObjectClientJoinEntity extends BaseSQLJoinEntity {
    public final static String OBJECT_CLIENT_JOIN = "object_client_join";
    public final static Uri URI = ProviderSchema.getUriForPath(OBJECT_CLIENT_JOIN);

    /**
     * Output names for the two title columns, so object.title and client.title stay distinct in
     * the result cursor.
     */
    public final static String OBJECT_TITLE = "object_title";
    public static final String CLIENT_TITLE = "client_title";

    public ObjectClientJoinEntity(int code) {
        super(code);
    }


    /**
     * Each definition names a table, a source column and its output name; only the two titles are
     * renamed.
     */
    private static final String OBJECT_CLIENT_JOIN_ID =
            getColumn("object", "guid", "guid");

    private static final String OBJECT_CLIENT_JOIN_TITLE =
            getColumn("object", "title", ObjectClientJoinEntity.OBJECT_TITLE);

    private static final String OBJECT_CLIENT_JOIN_SERIAL =
            getColumn("object", "serialNumber", "serialNumber");

    private static final String OBJECT_CLIENT_JOIN_ADDRESS =
            getColumn("object", "address", "address");

    private static final String OBJECT_CLIENT_JOIN_CREATED =
            getColumn("object", "created", "created");

    private static final String OBJECT_CLIENT_JOIN_DELETED =
            getColumn("object", "deleted", "deleted");

    private static final String OBJECT_CLIENT_JOIN_CLIENT =
            getColumn("client", "title", CLIENT_TITLE);


    /**
     * The array order is the column order of the result.
     */
    public static final String[] OBJECT_CLIENT_JOIN_COLUMNS = new String[]{
            OBJECT_CLIENT_JOIN_ID,
            OBJECT_CLIENT_JOIN_TITLE,
            OBJECT_CLIENT_JOIN_SERIAL,
            OBJECT_CLIENT_JOIN_ADDRESS,
            OBJECT_CLIENT_JOIN_CREATED,
            OBJECT_CLIENT_JOIN_DELETED,
            OBJECT_CLIENT_JOIN_CLIENT

    };

    @Override
    public String[] appendQuery(int code, SQLiteQueryBuilder queryBuilder) {
        if (code == mUriType) {
            // Objects without a matching client are kept, and their client_title is null.
            queryBuilder.setTables("object LEFT JOIN client ON object.clientGuid=client.guid");
            return OBJECT_CLIENT_JOIN_COLUMNS;
        }
        return null;
    }

    @Override
    public boolean notifyChange(int code, ContentResolver contentResolver) {
        // Matches each type's own code or that code plus one. getTypeCode is looked up again for
        // each comparison.
        if (
                code == ProviderSchema.getTypeCode(ObjectEntity.class) ||
                        code == ProviderSchema.getTypeCode(ObjectEntity.class) + 1 ||
                        code == ProviderSchema.getTypeCode(ClientEntity.class) ||
                        code == ProviderSchema.getTypeCode(ClientEntity.class) + 1
                ) {
            contentResolver.notifyChange(URI, null);
        }
        // Returns false even after notifying.
        return false;
    }
}
