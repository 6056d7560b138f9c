package lt.telnolor.tasker.core.models.verification;

import android.content.Context;
import android.database.Cursor;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.ObjectEntity;

/**
 * Checks codes against the values stored for an object.
 */
@Deprecated
public class CodeVerifier {

    private Context context;

    public CodeVerifier(Context context) {
        this.context = context;
    }

    /**
     * Compares the value with the given column of a not deleted object.
     * Returns true when no such object is found.
     */
    boolean matchesColumn(String columnName, String value, String guid) {
        // The selection becomes "object.guid=? and object.deleted = 0". The guid is bound as an
        // argument, while the 0 is inlined.
        Cursor cursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(ObjectEntity.class),
                new String[] { columnName },
                String.format("%s.%s=? and %s.%s = %s", "object", "guid", "object", "deleted", 0),
                new String[] { guid },
                null
        );

        try {
            // Only the first matching row is compared.
            if (cursor.moveToFirst()) {
                // A null value throws here; a null stored column compares as false.
                return value .equals(cursor.getString(0));
            }

            // A missing or deleted object counts as a match.
            return true;
        } finally {
            cursor.close();
        }
    }

    /**
     * Method to check whether object code is correct
     * @param code to check
     * @param objectGuid guid of object to match against
     * @return true if code is correct or no such object exists
     */
    public boolean checkObjectCode(final String code, String objectGuid) {
        return matchesColumn("objectCode", code, objectGuid);
    }


    /**
     * Method to check whether signature code is correct
     * @param code to check
     * @param objectGuid guid of object to match against
     * @return true if code is correct or no such object exists
     */
    public boolean checkSignatureCode(final String code, String objectGuid) {
        return matchesColumn("signatureCode", code, objectGuid);
    }
}
