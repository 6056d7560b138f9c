package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import lt.telnolor.tasker.core.model.Describable

/**
 * Holds one optional Describable value on top of the view's parent saved state. The value is
 * parcelled as a Serializable; the parent state (a library class) is read with the class loader
 * that the CREATOR is given.
 */
class SavedPickerState<T : Describable> : View.BaseSavedState {

    var value: T? = null

    constructor(superState: Parcelable?) : super(superState)

    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        value = source.readSerializable() as T?
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSerializable(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SavedPickerState<Describable>> =
                object : Parcelable.ClassLoaderCreator<SavedPickerState<Describable>> {

                    override fun createFromParcel(source: Parcel, loader: ClassLoader?) =
                            SavedPickerState<Describable>(source, loader)

                    override fun createFromParcel(source: Parcel) = SavedPickerState<Describable>(source, null)

                    override fun newArray(size: Int) = arrayOfNulls<SavedPickerState<Describable>>(size)
                }
    }
}
