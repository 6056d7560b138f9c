/*
 * Parcelable pair of an int code and a text label. The int is written first and then the string,
 * and the Parcel constructor reads them back in that same order.
 */
package lt.telnolor.tasker.core.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

class StatusLabel implements Parcelable  {
    private final int code;
    private final String label;

    /**
     * The Integer argument is unboxed into the int field, so a null code throws
     * NullPointerException here.
     */
    public StatusLabel(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(label);
    }

    /**
     * Must read in the order writeToParcel wrote: int first, then string.
     */
    public StatusLabel(Parcel in) {
        code = in.readInt();
        label = in.readString();
    }

    /**
     * Looked up by name when instances are rebuilt from a parcel.
     */
    public static final Creator<StatusLabel> CREATOR = new Creator<StatusLabel>() {
        @Override
        public StatusLabel createFromParcel(Parcel in) {
            return new StatusLabel(in);
        }

        @Override
        public StatusLabel[] newArray(int size) {
            return new StatusLabel[size];
        }
    };
}
