/*
 * A parcelable guid and title pair whose description is the title, or an empty string when title
 * is null.
 */
package app.di.component2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.model.Describable

@Parcelize
data class EquipmentModelViewModel(
  var guid: String? = null,
  var title: String? = null
) : Describable, Parcelable {

  override fun getDescription(): CharSequence = title ?: ""
}
