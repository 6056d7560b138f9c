/*
 * Fixed condition for rows whose status is DONE or DONE_WITH_NOTES, whose _signatureFile is null
 * or empty, whose signatureType is the PNG or photo code, and whose signatureFile is not null.
 * getColumns supplies the two status values for the two placeholders, in that order.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import n.a.signature.SignatureType;
import lt.telnolor.tasker.core.TaskStatus;

public class SignedNotesSelection implements QueryInfo {

    public SignedNotesSelection() {
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return null;
    }

    @Override
    public String[] getColumns() {
        return new String[]{
                String.valueOf(TaskStatus.DONE.getValue()),
                String.valueOf(TaskStatus.DONE_WITH_NOTES.getValue())
        };
    }

    @Override
    public String getTableName() {
        // The signature type codes are written straight into the text, while the two statuses go
        // through placeholders.
        return String.format(
                "(%s = ? OR %s = ? ) AND (%s is null or %s = '') AND (%s == %s OR %s == %s) AND (%s is not null) ",
                "status",
                "status",
                "_signatureFile",
                "_signatureFile",
                "signatureType",
                SignatureType.SIGNATURE_PNG.getCode(),
                "signatureType",
                SignatureType.SIGNATURE_PHOTO.getCode(),
                "signatureFile"
        );
    }

}
