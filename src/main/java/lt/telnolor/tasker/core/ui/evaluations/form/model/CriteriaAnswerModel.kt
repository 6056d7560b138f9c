/*
 * Parcelable answer to one criterion; selection and custom text are mutable so the form can edit
 * them in place.
 */
package lt.telnolor.tasker.core.ui.evaluations.form.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CriteriaAnswerModel(
    val criteriaGuid: String,
    val criteriaTitle: String,
    val isCustomAnswer: Boolean,
    var isSelected: Boolean,
    var customAnswer: String?
) : Parcelable
