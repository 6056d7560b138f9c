/*
 * Parcelable form-field description bound to JSON by Moshi; its values are written to and read
 * from a Parcel in one fixed order so a FormField can travel between Android components.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class FormField implements Parcelable {

    @Json(name = "id")
    public long fieldId;

    @Json(name = "order_number")
    public int orderNumber;

    @Json(name = "label")
    public String label;

    @Json(name = "field_type")
    private String fieldType;

    @Json(name = "required")
    public boolean required;

    public FormField() {

    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fieldId);
        dest.writeInt(this.orderNumber);
        dest.writeString(this.label);
        dest.writeString(this.fieldType);
        // The required flag is packed into a single byte, 1 for true and 0 for false.
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side corrupts
     * every later value.
     */
    protected FormField(Parcel in) {
        this.fieldId = in.readLong();
        this.orderNumber = in.readInt();
        this.label = in.readString();
        this.fieldType = in.readString();
        // Any nonzero byte reads as true.
        this.required = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FormField> CREATOR = new Parcelable.Creator<FormField>() {
        @Override
        public FormField createFromParcel(Parcel source) {
            return new FormField(source);
        }

        @Override
        public FormField[] newArray(int size) {
            return new FormField[size];
        }
    };
}
