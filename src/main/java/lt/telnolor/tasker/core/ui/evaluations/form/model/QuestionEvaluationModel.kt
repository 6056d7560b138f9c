/*
 * Parcelable state of one evaluated question, holding its mutable criteria answers, note, display
 * number and optional remark images.
 */
package lt.telnolor.tasker.core.ui.evaluations.form.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel

/**
 * Only constructor properties are written to the Parcel, and images may also be null.
 */
@Parcelize
data class QuestionEvaluationModel(
        val title:String,
        val required: Boolean,
        val evaluationGuid:String,
        val isMultiSelect:Boolean,
        var note:String?,
        val criteriaAnswers: MutableList<CriteriaAnswerModel> = mutableListOf(),
        var number:Int = 0,
        val images: MutableList<RemarkImageViewModel>? = mutableListOf()) : Parcelable
