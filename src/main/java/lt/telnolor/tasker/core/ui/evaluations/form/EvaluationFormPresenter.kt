/*
 * Presents one evaluation form. It loads the form by task and form guid, caches the result in
 * fillModel and pushes the title, flags and questions to the view. Every request goes through the
 * scheduler provider and uses the same callbacks: progress shows on subscribe and hides on error
 * or completion. For delete and clear, an emitted value closes the screen. Once fillModel is set,
 * loadForm rebinds it without a reload, and note edits change the cached question models in place.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import android.annotation.SuppressLint
import app.inject.usecase.EvaluationUseCase as EvaluationDeleteUseCase
import app.logging.Logger
import javax.inject.Inject
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.evaluations.form.model.EvaluationFormFillModel
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel

class EvaluationFormPresenter @Inject constructor(
    private val logger: Logger,
    private val schedulerProvider: SchedulerProvider,
    private val evaluationsRepository: EvaluationRepository,
    private val evaluationDeleteUseCase: EvaluationDeleteUseCase
) : BasePresenter<EvaluationFormView>() {

    /**
     * Holds the last loaded form. It stays null until a loadFromDB call succeeds, and while it is
     * null deleteEvaluation and clearAnswers just close the view.
     */
    var fillModel: EvaluationFormFillModel? = null

    /**
     * Stores the flag from the latest loadFromDB call; bindModel passes it to setAutoSelected only
     * when answers are reused.
     */
    var preselected: Boolean = false

    fun deleteEvaluation() {
        fillModel?.let {
            evaluationDeleteUseCase.execute(it.taskGuid, it.formGuid)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                    {
                        // Only an emitted value closes the screen; completing without a value just
                        // hides progress.
                        view?.close()
                    },
                    {

                        view?.showProgress(false)
                    },
                    {
                        view?.showProgress(false)
                    },
                    { d->
                        view?.showProgress(true)
                        disposables.add(d)
                    })
        } ?: view?.close()
    }

    fun clearAnswers() {
        fillModel?.let {
            evaluationsRepository.getEvaluationsByFilter(it)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                    {
                        view?.close()
                    },
                    {

                        view?.showProgress(false)
                    },
                    {
                        view?.showProgress(false)
                    },
                    { d->
                        view?.showProgress(true)
                        disposables.add(d)
                    })
        } ?: view?.close()
    }

    /**
     * Writes the text into the question's note in place, so it lands in fillModel when the
     * question came from there; a null question does nothing.
     */
    fun applyCustomAnswer(text: String, questionEvaluation: QuestionEvaluationModel?) {
        questionEvaluation?.note = text
    }

    private fun bindModel(
        model: EvaluationFormFillModel,
        reuseAnswers: Boolean
    ) {
        view?.setTitle(model.title)
        // Without answer reuse, both indicators are forced off whatever the model says.
        if (!reuseAnswers) {
            view?.setRequiredIndicator(false)
            view?.setAutoSelected(false)
        } else {
            view?.setRequiredIndicator(!model.required)
            view?.setAutoSelected(preselected)
        }
        view?.showQuestions(model.questionEvaluations)
    }

    /**
     * The preselected argument only takes effect through loadFromDB. If fillModel is already set,
     * the flag stored by the earlier load is kept.
     */
    fun loadForm(taskGuid: String, formGuid: String, preselected: Boolean, reuseAnswers: Boolean) {
        fillModel?.let { bindModel(it, reuseAnswers) }

        if(fillModel == null) {
            loadFromDB(taskGuid, formGuid, preselected, reuseAnswers, false)
        }
    }

    @SuppressLint("CheckResult")
    fun loadFromDB(
        taskGuid: String,
        formGuid: String,
        preselected: Boolean,
        reuseAnswers: Boolean,
        mergeAnswers: Boolean = false

    ) {
        this.preselected = preselected

        evaluationsRepository.getEvaluationStatus(taskGuid, formGuid)
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                {
                    var model = it
                    // With mergeAnswers, the fresh database copy takes the criteria answers, notes
                    // and answer count of the in-memory model, so answers held in memory survive a
                    // reload.
                    if(mergeAnswers){
                        fillModel?.let { memModel ->
                            with(EvaluationFormFillModel) { it.mergeAnswers(memModel) }?.let { model = it }
                        }
                    }
                    // Caching the model before binding lets later loadForm calls rebind it without
                    // going to the database.
                    fillModel = model
                    bindModel(model, reuseAnswers)
                },
                {
                    view?.showProgress(false)
                },
                {
                    view?.showProgress(false)
                },
                { d->
                    view?.showProgress(true)
                    disposables.add(d)
                })
    }
}
