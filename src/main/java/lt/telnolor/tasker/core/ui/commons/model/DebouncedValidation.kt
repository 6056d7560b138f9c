/*
 * Builds an Rx pipeline that waits for input to settle, stores the value, validates it, and then
 * shows or hides the view's error.
 */
package lt.telnolor.tasker.core.ui.commons.model

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.validators.results.ValidationResult

class DebouncedValidation @Inject constructor(private val schedulerProvider: SchedulerProvider) {

    fun <T> debouncedValidation(
        valueObservable: Observable<T>,
        valueParam: (T) -> Unit,
        validationFunction: (T) -> T,
        viewErrorFunction: (ValidationResult) -> Unit,
        viewHideFunction: () -> Unit
    ): Observable<T> {
        // A value passes on only after the source has been quiet for 300 ms; an exception thrown
        // by validationFunction ends the stream with an error once the view has shown it.
        return valueObservable
            .subscribeOn(schedulerProvider.mainScheduler())
            .debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext { newText -> valueParam(newText) }
            .map { t -> validationFunction(t) }
            .observeOn(schedulerProvider.mainScheduler())
            .doOnError { e ->
                if (e is InputValidationException) {
                    // Only InputValidationException carries a result to show, and other errors
                    // pass downstream untouched.
                    viewErrorFunction(e.validationResult)
                }
            }
            .doOnNext { viewHideFunction() }
    }

}
