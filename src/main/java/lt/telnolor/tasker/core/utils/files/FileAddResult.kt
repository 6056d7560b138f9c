/*
 * Holds the outcome of adding one file (its name, status and stored file) and makes it Parcelable.
 */
package lt.telnolor.tasker.core.utils.files

import android.os.Parcel
import android.os.Parcelable
import lt.telnolor.tasker.core.storage.files.StoredFile

class FileAddResult(val fileName: String, val result: FileAddStatus, val file: StoredFile?) : Parcelable {

  /**
   * Reads the fields in the same order writeToParcel writes them. The status and file travel as
   * Serializable, and a null file stays null.
   */
  constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readSerializable() as FileAddStatus,
          parcel.readSerializable() as StoredFile?) {}

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(fileName)
    parcel.writeSerializable(result)
    parcel.writeSerializable(file)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FileAddResult> {
    override fun createFromParcel(parcel: Parcel): FileAddResult {
      return FileAddResult(parcel)
    }

    override fun newArray(size: Int): Array<FileAddResult?> {
      return arrayOfNulls(size)
    }
  }

}
