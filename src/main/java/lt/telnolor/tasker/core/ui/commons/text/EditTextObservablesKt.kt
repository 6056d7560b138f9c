/*
 * Turns an EditText's user actions into RxJava streams of its current text. skipInitialValue means
 * nothing is emitted on subscribe. mergeTexts merges three sources: gaining focus, clicks, and
 * typing. Typing is debounced and only passes while focused. Typing also updates the
 * TextInputLayout's end drawable for empty versus non-empty text.
 */
package lt.telnolor.tasker.core.ui.commons.text

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import lt.telnolor.tasker.core.ui.commons.inputs.setCancelDrawableToRightOfViewIfItIsEmpty
import lt.telnolor.tasker.core.ui.commons.inputs.setDrawableToRightOfView
import lt.telnolor.tasker.core.utils.StringUtils

fun afterTextChanges(view: EditText): Observable<String> =
    view.afterTextChangeEvents().skipInitialValue()
        .map { it.editable.toString() }

/**
 * filter { it } keeps only focus gained, so losing focus emits nothing.
 */
fun createFocusChangeObservable(view: EditText): Observable<String> = view.focusChanges().skipInitialValue()
    .filter { it }
    .map { view.text.toString() }

fun mergeTexts(view: EditText, layout: TextInputLayout): Observable<String> =
    Observable.merge(
        createFocusChangeObservable(view),
        createOnClickTextObservable(view),
        createTextChangeObservable(view, layout)
    )

fun createOnClickTextObservable(view: EditText): Observable<String> = view.clicks()
    .map { view.text.toString() }

/**
 * doOnNext runs before the focus filter and debounce, so the drawable updates on every change.
 * Text typed within 300 ms of the previous change emits only the final value.
 */
fun createTextChangeObservable(view: EditText, layout: TextInputLayout): Observable<String> = view.textChanges().skipInitialValue()
    .doOnNext { setDrawableToRightOfView(layout, it.isEmpty()) }
    .filter { view.hasFocus() }
    .debounce(300, TimeUnit.MILLISECONDS)
    .map { it.toString() }

/**
 * Has no focus filter and no debounce, so each text change is emitted.
 */
fun cancelTextChanges(view: EditText, layout: TextInputLayout): Observable<String> = view.textChanges().skipInitialValue()
    .doOnNext { setCancelDrawableToRightOfViewIfItIsEmpty(layout, it.isEmpty()) }
    .map { it.toString() }
