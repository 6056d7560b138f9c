// Stand-in for com.zebra.android.printer.FieldDescriptionData, the legacy API of the Zebra SDK (not served by any registry).
package com.zebra.android.printer;

public class FieldDescriptionData {
    public final int fieldNumber;
    public final String fieldName;

    public FieldDescriptionData(int fieldNumber, String fieldName) {
        this.fieldNumber = fieldNumber;
        this.fieldName = fieldName;
    }
}
