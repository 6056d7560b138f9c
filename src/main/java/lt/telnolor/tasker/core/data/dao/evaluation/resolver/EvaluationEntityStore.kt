/*
 * Implements EvaluationEntityDao over the content resolver on top of BaseRepository, which
 * supplies uri, resolver, logger and findAllMatching. Plain reads of evaluations build WhereClause
 * filters for findAllMatching. The form-scoped reads query a join URI with UriQueryBuilder and
 * turn each row into a model through a RowReader subclass. Every task-scoped read keeps only
 * evaluations of that task with deleted = 0; liveEvaluationsOfTask builds that filter for the join
 * queries. Writes insert content values, and deleteByGuid2 removes answers before evaluations.
 */
package lt.telnolor.tasker.core.data.dao.evaluation.resolver

import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.data.dao.mapper.EntityListReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.evaluations.models.BaseEvaluationEntity
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion
import lt.telnolor.tasker.core.models.EvaluationAnswerCount
import lt.telnolor.tasker.core.models.joins.EvalQuestionFormJoin
import lt.telnolor.tasker.core.models.joins.EvaluationQuestionFormAnswerCriteriaJoin as AnswerCriteriaJoin
import lt.telnolor.tasker.core.models.joins.EvaluationQuestionFormJoin
import lt.telnolor.tasker.core.models.joins.EvaluationQuestionImageJoin
import lt.telnolor.tasker.core.ui.evaluations.form.model.EvaluationsRAWModel
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao

/**
 * Evaluations of tasks, read through the content resolver. The form-scoped lookups go through the
 * evaluation joins (evaluation -> question -> form, with answers, criteria or note images).
 */
class EvaluationEntityStore(
        logger: Logger,
        resolver: ContentResolver,
        handler: Handler)
    : BaseRepository<EvaluationEntity>(logger, EvaluationEntity::class.java, resolver, handler), EvaluationEntityDao {

    override fun saveAnswer(answer: EvaluationAnswer) {
        // Goes to the answer table's content URI from ProviderSchema, not to this repository's
        // evaluation uri.
        resolver.insert(ProviderSchema.getContentUri(EvaluationAnswer::class.java), answer.getDbValues())
    }

    /**
     * One row per live evaluation of the task, with the number of answers it has.
     */
    override fun findAnswersByEntity(taskGuid: String): ArrayList<EvaluationAnswerCount> {
        // Grouping on the evaluation guid folds the join's rows into one per evaluation. A null
        // from query becomes an empty list, so callers never get null.
        return UriQueryBuilder.FACTORY.from(EvaluationQuestionFormJoin.uri)
                .columns(*EvaluationQuestionFormJoin.columns)
                .where(liveEvaluationsOfTask(taskGuid))
                .groupByColumn(BaseEvaluationEntity.TABLE, "guid")
                .query(resolver, AnswerCountReader()) ?: ArrayList()
    }

    override fun saveEntity(e: EvaluationEntity) {
        // Unlike saveAnswer, this writes to the repository's own evaluation uri.
        resolver.insert(uri, e.getDbValues())
    }

    /**
     * Called with an evaluation guid (its answers are removed, so they can be written anew) and
     * with a task guid when the task is deleted (the task's evaluations and their answers go).
     */
    override fun deleteByGuid2(guid: String) {
        // Both placeholders are bound to the same guid. With an evaluation guid E, the first part
        // matches E's answers and the subquery finds no evaluation whose task guid is E. With a
        // task guid T, the first part matches nothing and the subquery collects the answers of all
        // T's evaluations. Answers go first because the subquery needs the evaluation rows still
        // present to find them.
        resolver.delete(
                ProviderSchema.getContentUri(EvaluationAnswer::class.java),
                EvaluationAnswer.EVALUATIONGUID + " = ? OR " + EvaluationAnswer.EVALUATIONGUID
                        + " IN (SELECT guid FROM " + BaseEvaluationEntity.TABLE + " WHERE "
                        + BaseEvaluationEntity.TASKGUID + " = ?)",
                arrayOf(guid, guid))
        // Matches on the task guid only. With an evaluation guid no row matches, so the evaluation
        // itself stays and only its answers were removed.
        resolver.delete(uri, BaseEvaluationEntity.TASKGUID + " = ?", arrayOf(guid))
    }

    /**
     * The task's live evaluations of the given questions.
     */
    override fun findEntitiesForQuestions(taskGuid: String,
                                          questions: List<EvaluationQuestion>): List<EvaluationEntity> {
        // No question can match, so the query is skipped.
        if (questions.isEmpty()) {
            return emptyList()
        }
        return findAllMatching(WhereClause.and(
                WhereClause.equalTo(BaseEvaluationEntity.TASKGUID, taskGuid),
                WhereClause.equalTo("deleted", 0),
                WhereClause.inList(BaseEvaluationEntity.EVALUATIONQUESTIONGUID,
                        questions.map { it.getGuid() }.toTypedArray())))
    }

    override fun findEntitiesByTaskType(taskGuid: String): List<EvaluationEntity> {
        // Filters on the task guid and deleted = 0 only; no task type column takes part.
        return findAllMatching(WhereClause.and(
                WhereClause.equalTo(BaseEvaluationEntity.TASKGUID, taskGuid),
                WhereClause.equalTo("deleted", 0)))
    }

    /**
     * Answer counts per evaluation of the task, for checking that required questions are answered.
     */
    override fun findCriteriaByEntity(taskGuid: String): ArrayList<EvaluationAnswerCount> {
        // Runs the same grouped query as findAnswersByEntity, so both return the same rows.
        return findAnswersByEntity(taskGuid)
    }

    /**
     * Note images of the task's evaluations in one form.
     */
    override fun findResults(taskGuid: String, formGuid: String): ArrayList<RemarkImageViewModel> {
        // Drops join rows whose image guid is NULL, so an evaluation with no note image gives no
        // item and one with two images gives two.
        return UriQueryBuilder.FACTORY.from(EvaluationQuestionImageJoin.uri)
                .columns(*EvaluationQuestionImageJoin.columns)
                .where(WhereClause.and(
                        liveEvaluationsOfTask(taskGuid),
                        WhereClause.equalTo("evaluationForm.guid", formGuid),
                        WhereClause.isNotNull("image.guid")))
                .query(resolver, ImageReader()) ?: ArrayList()
    }

    /**
     * Live questions of the forms of a task type, in their order.
     */
    override fun findQuestions(taskTypeGuid: String): List<EvaluationQuestion> {
        // Both the form and the question must have deleted = 0. The sort uses only the question's
        // order id, so questions of different forms interleave by that number. For example, orders
        // 1 and 2 of form A and order 1 of form B come out as 1, 1, 2.
        return UriQueryBuilder.FACTORY.from(EvalQuestionFormJoin.uri)
                .columns(*EvalQuestionFormJoin.columns)
                .where(WhereClause.and(
                        WhereClause.equalTo("evaluationForm.taskTypeGuid", taskTypeGuid),
                        WhereClause.equalTo("evaluationForm.deleted", 0),
                        WhereClause.equalTo("evaluationQuestion.deleted", 0)))
                .sortOrder("evaluationQuestion." + EvaluationQuestion.ORDERID)
                .query(resolver, EntityListReader<EvaluationQuestion>(logger, EvaluationQuestion::class.java))
                ?: emptyList()
    }

    /**
     * The task's live evaluations whose question belongs to the form.
     */
    override fun findEntitiesByFormAndGuid(taskGuid: String, formGuid: String): List<EvaluationEntity> {
        // No join here, so the columns need no table prefix. The subquery limits the evaluations
        // to questions whose form guid is the bound formGuid.
        return findAllMatching(WhereClause.and(
                WhereClause.equalTo(BaseEvaluationEntity.TASKGUID, taskGuid),
                WhereClause.equalTo("deleted", 0),
                WhereClause(BaseEvaluationEntity.EVALUATIONQUESTIONGUID + " IN (SELECT guid FROM "
                        + EvaluationQuestion.TABLE + " WHERE " + EvaluationQuestion.EVALUATION_FORM_GUID
                        + " = ?)", formGuid)))
    }

    /**
     * Every criterion of every question of the form, for the task's live evaluations, with the
     * stored answer when there is one.
     */
    override fun findFormItems(taskGuid: String, formGuid: String): ArrayList<EvaluationsRAWModel> {
        // There is one row per criterion, so a question with three criteria appears three times.
        // Questions without criteria are dropped by the NOT NULL check, and rows are sorted by the
        // question's order id.
        return UriQueryBuilder.FACTORY.from(AnswerCriteriaJoin.uri)
                .columns(*AnswerCriteriaJoin.columns)
                .where(WhereClause.and(
                        liveEvaluationsOfTask(taskGuid),
                        WhereClause.equalTo("evaluationForm.guid", formGuid),
                        WhereClause.isNotNull("evaluationCriteria.guid")))
                .sortOrder("evaluationQuestion." + EvaluationQuestion.ORDERID)
                .query(resolver, FormItemReader()) ?: ArrayList()
    }

    private fun liveEvaluationsOfTask(taskGuid: String): WhereClause {
        // Table-qualified because the join queries also hold form and question tables with their
        // own deleted column, which an unqualified name would make ambiguous.
        return WhereClause.and(
                WhereClause.equalTo(BaseEvaluationEntity.TABLE + "." + BaseEvaluationEntity.TASKGUID, taskGuid),
                WhereClause.equalTo(BaseEvaluationEntity.TABLE + ".deleted", 0))
    }

    /**
     * One item per row of the cursor, in cursor order.
     */
    abstract class RowReader<T> : UriQueryBuilder.Processor<ArrayList<T>> {
        override fun call(cursor: Cursor?): ArrayList<T> {
            requireNotNull(cursor) { "cursor is null" }
            // requireNotNull throws IllegalArgumentException for a null cursor. The count only
            // sizes the list, and an empty cursor fails moveToFirst, which yields an empty list.
            val items = ArrayList<T>(cursor.count)
            val reader = CursorColumnReader(cursor)
            if (cursor.moveToFirst()) {
                do {
                    items.add(read(reader))
                } while (cursor.moveToNext())
            }
            return items
        }

        abstract fun read(reader: CursorColumnReader): T
    }

    class AnswerCountReader : RowReader<EvaluationAnswerCount>() {
        /**
         * Missing flags read as false and a NULL answer count as 0; guids and titles may stay
         * null.
         */
        override fun read(reader: CursorColumnReader) = EvaluationAnswerCount(
                    reader.readString(EvaluationQuestionFormJoin.evaluationsFormGuid),
                    reader.readString(EvaluationQuestionFormJoin.evaluationsFormTitle),
                    reader.readBoolean(EvaluationQuestionFormJoin.evaluationFormRequired) ?: false,
                    reader.readBoolean(EvaluationQuestionFormJoin.evaluationQuestionRequired) ?: false,
                    reader.readString(EvaluationQuestionFormJoin.evaluationGuid),
                    reader.readInteger(EvaluationQuestionFormJoin.evaluationAnswersCount) ?: 0)
    }

    class ImageReader : RowReader<RemarkImageViewModel>() {
        /**
         * Every field is passed as read, so any of them may be null.
         */
        override fun read(reader: CursorColumnReader) = RemarkImageViewModel(
                    guid = reader.readString(EvaluationQuestionImageJoin.IMAGE_GUID),
                    noteGuid = reader.readString(EvaluationQuestionImageJoin.NOTE_GUID),
                    path = reader.readString(EvaluationQuestionImageJoin.IMAGE_PATH),
                    checksum = reader.readString(EvaluationQuestionImageJoin.IMAGE_CHECKSUM),
                    contentLength = reader.readLong(EvaluationQuestionImageJoin.IMAGE_CONTENT_LENGTH),
                    evaluationGuid = reader.readString(EvaluationQuestionImageJoin.evaluationGuid))
    }

    class FormItemReader : RowReader<EvaluationsRAWModel>() {
        /**
         * Titles default to an empty string and flags to false. The answer fields stay null for a
         * criterion without a stored answer, and a NULL question type makes isQuestionMultiple
         * false.
         */
        override fun read(reader: CursorColumnReader) = EvaluationsRAWModel(
                    criteriaTitle = reader.readString(AnswerCriteriaJoin.CRITERIA_TITLE) ?: "",
                    criteriaCustomAnswer = reader.readBoolean(AnswerCriteriaJoin.CRITERIA_IS_CUSTOM_ANSWER) ?: false,
                    criteriaGuid = reader.readString(AnswerCriteriaJoin.CRITERIA_GUID),
                    answerGuid = reader.readString(AnswerCriteriaJoin.ANSWER_GUID),
                    answerCustom = reader.readString(AnswerCriteriaJoin.ANSWER_CUSTOM),
                    answerSelected = reader.readString(AnswerCriteriaJoin.ANSWER_IS_SELECTED),
                    evaluationGuid = reader.readString(AnswerCriteriaJoin.EVALUATION_GUID),
                    evaluationNote = reader.readString(AnswerCriteriaJoin.EVALUATION_NOTE),
                    questionGuid = reader.readString(AnswerCriteriaJoin.QUESTION_GUID),
                    questionTitle = reader.readString(AnswerCriteriaJoin.QUESTION_TITLE) ?: "",
                    questionRequired = reader.readBoolean(AnswerCriteriaJoin.QUESTION_REQUIRED) ?: false,
                    // Question type 1 is the check box question, where several criteria
                    // may be chosen.
                    isQuestionMultiple = reader.readInteger(AnswerCriteriaJoin.QUESTION_TYPE) == 1,
                    formGuid = reader.readString(AnswerCriteriaJoin.FORM_GUID),
                    formTitle = reader.readString(AnswerCriteriaJoin.FORM_TITLE) ?: "",
                    formRequired = reader.readBoolean(AnswerCriteriaJoin.FORM_REQUIRED) ?: false)
    }
}
