/*
 * Base for Parcelables that carry another Parcelable inside them. writeToParcel stores only the
 * wrapped object, and the Parcel constructor reads that one object back with the given class
 * loader, so subclasses adding fields must keep both sides in the same order.
 */
package lt.telnolor.tasker.core.fields;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public abstract class ParcelableWrapper implements Parcelable {

    private final Parcelable wrapped;

    public ParcelableWrapper(Parcelable wrapped) {
        this.wrapped = wrapped;
    }

    public ParcelableWrapper(Parcel in, ClassLoader loader) {
        wrapped = in.readParcelable(loader);
    }

    public Parcelable getWrapped() {
        return wrapped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(wrapped, 0);
    }
}
