/*
 * Response record mapped to JSON by Moshi with nullable finished, cta-success, content, tags,
 * answer id and answer type, plus a completion rate. Equality compares all seven fields and
 * hashing combines the same seven, so two responses built from equal data compare and hash alike.
 */
package com.talsano.surveys.model;

import androidx.annotation.Nullable;

import java.util.List;

import com.squareup.moshi.Json;
import com.talsano.surveys.SurveyUtils;

public class SurveyResponse {

    @Nullable
    @Json(name = "finished")
    public Boolean finished;

    @Nullable
    @Json(name = "cta_success")
    public Boolean ctaSuccess;

    @Nullable
    @Json(name = "content")
    public String content;

    @Nullable
    @Json(name = "tags")
    public List<String> tags;

    @Nullable
    @Json(name = "survey_question_answer_id")
    public Long surveyQuestionAnswerId;

    @Nullable
    @Json(name = "answer_type")
    public String answerType;

    /**
     * A primitive double, so it is never null and is 0.0 when unset.
     */
    @Json(name = "completion_rate")
    public double completionRate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SurveyResponse that = (SurveyResponse) o;
        // Any field added to this comparison must also be added to the hash below, so that equal
        // responses keep hashing alike.
        return SurveyUtils.equal(this.finished, that.finished) &&
                SurveyUtils.equal(this.ctaSuccess, that.ctaSuccess) &&
                SurveyUtils.equal(this.content, that.content) &&
                SurveyUtils.equal(this.tags, that.tags) &&
                SurveyUtils.equal(this.surveyQuestionAnswerId, that.surveyQuestionAnswerId) &&
                SurveyUtils.equal(this.answerType, that.answerType) &&
                SurveyUtils.equal(this.completionRate, that.completionRate);
    }

    @Override
    public int hashCode() {
        return SurveyUtils.hash(finished, ctaSuccess, content, tags, surveyQuestionAnswerId, answerType, completionRate);
    }
}
