/*
 * Parcelable, mutable holder of four optional request fields, each null by default, so it can be
 * put in a Bundle.
 */
package lt.telnolor.tasker.core.ui.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class RequestParams(var title: String? = null,
                    var description: String? = null,
                    var objectGuid: String? = null,
                    var clientGuid: String? = null) : Parcelable
