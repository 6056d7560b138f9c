/*
 * Holds a field id with a label and an array of string values, and can travel in a Parcel. The
 * parcel order is id, label, values, and the Parcel constructor reads them back in that order.
 * CREATOR lets the framework rebuild single items and arrays of them. The id cannot change after
 * construction, while label and values are reassigned by package code.
 */
package lt.telnolor.tasker.core.fields.lookup;

import android.os.Parcel;
import android.os.Parcelable;

public class LookupItem implements Parcelable {
    final int id;
    String label;
    String[] values;

    LookupItem(int id, String label, String[] values) {
        this.id = id;
        this.label = label;
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeStringArray(this.values);
    }

    protected LookupItem(Parcel in) {
        this.id = in.readInt();
        this.label = in.readString();
        this.values = in.createStringArray();
    }

    public static final Creator<LookupItem> CREATOR = new Creator<LookupItem>() {
        @Override
        public LookupItem createFromParcel(Parcel source) {
            return new LookupItem(source);
        }

        @Override
        public LookupItem[] newArray(int size) {
            return new LookupItem[size];
        }
    };
}
