/*
 * Holds a location record: caption, coordinates as strings, icon resource, title, error flag and
 * two guids. It travels between components either as a Parcel or by Java serialization. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so adding or moving a
 * field means changing both together.
 */
package lt.telnolor.tasker.core.database.routes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RouteLocationEntity implements Parcelable, Serializable {

    public String caption;
    public String longitude;
    public String latitude;
    /**
     * Final, so every constructor must set it; the constructors that take no icon use -1.
     */
    public final int iconRes;
    public String title;
    public boolean isError;
    public String objectGuid;
    public String taskGuid;

    @Override
    public String toString() {
        return "RouteLocationEntity{" +
                "mCaption='" + caption + '\'' +
                ", mLongitude='" + longitude + '\'' +
                ", mLatitude='" + latitude + '\'' +
                ", mIconRes=" + iconRes +
                ", mTitle='" + title + '\'' +
                ", mIsError=" + isError +
                ", objectGuid=" + objectGuid +
                ", taskGuid=" + taskGuid +
                '}';
    }

    public RouteLocationEntity(String caption, String longitude, String latitude, String title) {
        this.caption = caption;
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        iconRes = -1;

    }

    public RouteLocationEntity(String caption, String longitude, String latitude, int iconRes) {
        this.iconRes = iconRes;
        this.caption = caption;
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = null;
    }

    /**
     * Leaves every other field at its default, null or false; it is also the first step of reading
     * from a Parcel.
     */
    public RouteLocationEntity(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Creates a coordinates-only entry with no icon, caption or title.
     */
    public RouteLocationEntity(String longitude, String latitude) {
        this.caption = null;
        this.longitude = longitude;
        this.latitude = latitude;
        this.iconRes = -1;
        this.title = null;
    }

    /**
     * iconRes comes first in the stream and is final, so it is read through this(...) before
     * anything else. Each of the next four strings is preceded by a 1/0 presence flag; on 0 the
     * field stays null.
     */
    private RouteLocationEntity(Parcel parcel) {
        this(parcel.readInt());

        if (parcel.readInt() == 1) caption = parcel.readString();
        if (parcel.readInt() == 1) longitude = parcel.readString();
        if (parcel.readInt() == 1) latitude = parcel.readString();
        if (parcel.readInt() == 1) title = parcel.readString();
        isError = parcel.readByte() != 0;
        objectGuid =  parcel.readString();
        taskGuid =  parcel.readString();
    }

    public static final Creator<RouteLocationEntity> CREATOR = new Creator<RouteLocationEntity>() {
        @Override
        public RouteLocationEntity createFromParcel(Parcel in) {
            return new RouteLocationEntity(in);
        }

        @Override
        public RouteLocationEntity[] newArray(int size) {
            return new RouteLocationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: iconRes, then for each of caption, longitude, latitude and title a presence int
        // plus the string if present, then isError as a byte and both guids as plain strings.
        // Example: caption "Depot" and a null longitude write 1, "Depot", 0 for those two fields.
        dest.writeInt(iconRes);
        dest.writeInt((caption != null) ? 1 : 0);
        if (caption != null) dest.writeString(caption);
        dest.writeInt((longitude != null) ? 1 : 0);
        if (longitude != null) dest.writeString(longitude);
        dest.writeInt((latitude != null) ? 1 : 0);
        if (latitude != null) dest.writeString(latitude);
        dest.writeInt((title != null) ? 1 : 0);
        if (title != null) dest.writeString(title);
        dest.writeByte((byte) (isError ? 1 : 0));
        // The guids go through writeString directly, which carries null itself, so no presence
        // flag is written for them.
        dest.writeString(objectGuid);
        dest.writeString(taskGuid);
    }
}
