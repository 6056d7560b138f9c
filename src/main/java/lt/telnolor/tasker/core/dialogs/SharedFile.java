/*
 * Immutable Parcelable holder for a File, its Uri and a display name, so the three can travel
 * together through Bundles or Intents. writeToParcel and the Parcel constructor must use the same
 * field order: file, uri, then displayName.
 */
package lt.telnolor.tasker.core.dialogs;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

class SharedFile implements Parcelable {
    public final File file;
    public final Uri uri;
    public final String displayName;

    SharedFile(File file, Uri uri, String displayName) {
        this.file = file;
        this.uri = uri;
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // File is Serializable rather than Parcelable, so it goes through writeSerializable; the
        // read side casts it back.
        dest.writeSerializable(this.file);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.displayName);
    }

    protected SharedFile(Parcel in) {
        this.file = (File) in.readSerializable();
        // Uri's class loader is passed so the Parcelable Uri can be rebuilt.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.displayName = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<SharedFile> CREATOR = new Parcelable.Creator<SharedFile>() {
        @Override
        public SharedFile createFromParcel(Parcel source) {
            return new SharedFile(source);
        }

        @Override
        public SharedFile[] newArray(int size) {
            return new SharedFile[size];
        }
    };
}
