/*
 * Defines the all_works view, in which each work row is LEFT JOINed with its standardized work and
 * its user, served at URI. When the requested type is the view's own, appendQuery sets that join
 * as the builder's tables and returns ALL_WORKS_COLUMNS. notifyChange posts a change on URI when
 * it gets the work or standardized work type code, or the code one above either. The column
 * constants are built with the inherited getColumn from a table, a column and an output name. The
 * title is the exception and is written out, because it merges two tables.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.StandartizedWorkEntity;
import lt.telnolor.tasker.core.models.WorkEntity;

/**
 * This is a join of tables {@link WorkEntity}, {@link StandartizedWorkEntity} and the user table.
 * All fields are generated in "table.field AS outputName" format. Class holds all required fields in
 * constants format.
 */
@Table(AllWorks.ALL_WORKS)
public final class AllWorks extends BaseSQLJoinEntity {

    public static final String ALL_WORKS = "all_works";
    private static final String ALL_WORKS_ID
            = getColumn("work", "guid", "guid");
    /**
     * Prefers the work's own title. It falls back to the standardized work's title when work.title
     * is null, and is null when no standardized work row joined either.
     */
    public static final String ALL_WORKS_TITLE
            = "IFNULL(work.title,standartizedWork.title) AS title";

    public static final String ALL_WORKS_DURATION
            = getColumn("work", "duration", "duration");
    public static final String ALL_WORKS_DESCRIPTION
            = getColumn("work", "description", "description");
    public static final String ALL_WORKS_PRICE
            = getColumn("work", "price", "price");
    public static final String ALL_WORKS_PRICE_WITH_VAT
            = getColumn("work", "priceWithVat", "priceWithVat");
    public static final String ALL_WORKS_RATE
            = getColumn("work", "rate", "rate");
    public static final String ALL_WORKS_CREATED
            = getColumn("work", "created", "created");
    public static final String ALL_WORKS_DELETED
            = getColumn("work", "deleted", "deleted");
    public static final String ALL_WORKS_USER
            = getColumn("work", "userGuid", "userGuid");

    public static final String ALL_WORKS_SUGGESTED_DURATION
            = getColumn("work", "suggestedDuration", "suggestedDuration");
    public static final String ALL_WORKS_UNIT
            = getColumn("work", "unit", "unit");
    public static final String ALL_WORKS_WORK_TYPE
            = getColumn("work", "workType", "workType");
    /**
     * Built from the same arguments as ALL_WORKS_ID, and both appear in ALL_WORKS_COLUMNS.
     */
    public static final String ALL_WORKS_GUID
            = getColumn("work", "guid", "guid");
    /**
     * User columns come from the LEFT JOIN on work.userGuid, so they are null for a work with no
     * matching user.
     */
    public static final String USER_NAME
            = getColumn("user", "name", "name");
    public static final String USER_SURNAME
            = getColumn("user", "surname", "surname");
    public static final String USER_DELETED
            = getColumn("user", "deleted", "deleted");


    /**
     * Projection that appendQuery returns, in cursor column order.
     */
    public static final String[] ALL_WORKS_COLUMNS = {
            ALL_WORKS_ID,
            ALL_WORKS_TITLE,
            ALL_WORKS_DESCRIPTION,
            ALL_WORKS_DURATION,
            ALL_WORKS_PRICE,
            ALL_WORKS_PRICE_WITH_VAT,
            ALL_WORKS_RATE,
            ALL_WORKS_CREATED,
            ALL_WORKS_DELETED,
            ALL_WORKS_USER,
            ALL_WORKS_SUGGESTED_DURATION,
            ALL_WORKS_UNIT,
            ALL_WORKS_WORK_TYPE,
            ALL_WORKS_GUID,
            USER_NAME,
            USER_SURNAME,
            USER_DELETED,
    };

    public static final Uri URI = ProviderSchema.getUriForPath(ALL_WORKS);

    public AllWorks(int uriType) {
        super(uriType);
    }

    @Override
    public String[] appendQuery(int type, SQLiteQueryBuilder builder) {
        if (type == mUriType) {
            // The LEFT JOINs keep a work even when its standartizedWorkGuid or userGuid has no
            // matching row.
            String joinString = "work LEFT JOIN standartizedWork ON work.standartizedWorkGuid=standartizedWork.guid"
                    + " LEFT JOIN user ON work.userGuid=user.guid";
            builder.setTables(joinString);
            return ALL_WORKS_COLUMNS;
        } else {
            return null;
        }
    }

    @Override
    public boolean notifyChange(int type, ContentResolver resolver) {
        int standartizedCode = ProviderSchema.getTypeCode(StandartizedWorkEntity.class);
        int workCode = ProviderSchema.getTypeCode(WorkEntity.class);

        // The pre-increment makes each entity match two adjacent codes. With workCode 20, types 20
        // and 21 both notify, because ++ runs only after the plain comparison has failed. Returns
        // true only when a notification was sent.
        if (type == standartizedCode || type == ++standartizedCode
                || type == workCode || type == ++workCode) {
            resolver.notifyChange(URI, null);
            return true;
        } else {
            return false;
        }

    }
}
