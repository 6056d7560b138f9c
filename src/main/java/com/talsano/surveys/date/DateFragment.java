/*
 * Shows a card that opens a date picker dialog, displays the picked date as day, month and year,
 * and reports it as one yyyy-MM-dd response. The picked date lives in the selectedDate field:
 * showDate writes it, and validate and collectAnswers read it. onCreateView must run first to find
 * the card and text views. onActivityCreated then builds the listener and the dialog and puts back
 * any saved date and dialog state. onSaveInstanceState stores both, so a recreated fragment shows
 * the same date and picker state.
 */
package com.talsano.surveys.date;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.R;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.SurveyResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DateFragment extends AnswerableFragment {

    private static final String ARG_SELECTED_DATE = "SELECTED_DATE";
    private static final String ARG_SURVEY_POINT = "SURVEY_POINT";
    /**
     * Bundle key for the dialog's own saved state, kept apart from the date so each can be
     * restored on its own.
     */
    private static final String STATE_KEY = "QuestionDateFragment.internal_state";
    private CardView pickerCard;
    private TextView dateText;
    private DatePickerDialog dialog;
    /**
     * Null until the user picks a date or one is restored; validate blocks progress while it is
     * null.
     */
    private Date selectedDate = null;
    private DatePickerDialog.OnDateSetListener dateListener = null;

    /**
     * Works only after createDialog has built the dialog. A null bundle, as on a first launch,
     * leaves the dialog at the date it was built with.
     */
    private void restoreDialogState(Bundle internalState) {
        if (internalState != null) {
            dialog.onRestoreInstanceState(internalState);
        }
    }

    /**
     * A null date is ignored, so a first launch without saved state leaves the text empty.
     * Otherwise the field is updated before the text is formatted.
     */
    private void showDate(Date date) {
        if (date == null) {
            return;
        }
        selectedDate = date;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.MONTH is zero-based, so a date in March yields 2 and is shown as 3.
        String dateString = getString(
                R.string.talsano_question_date_full_format,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)
        );

        dateText.setText(dateString);
    }

    /**
     * Opens on the given date, or on today from Calendar.getInstance when the date is null.
     */
    private void createDialog(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }

        dialog = new DatePickerDialog(
                getContext(), R.style.Widget_Talsano_CalendarDialog,
                dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    public static DateFragment newInstance(MultiTypeQuestion point) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SURVEY_POINT, point);

        DateFragment fragment = new DateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyTheme(ColorScheme theme) {
        pickerCard.setCardBackgroundColor(theme.bgSecondary);
        dateText.setBackgroundColor(theme.bgSecondary);
        dateText.setTextColor(theme.textSecondary);
    }

    /**
     * Formats only the date part as a single string, so day 5 of March becomes yyyy-03-05 with the
     * year in front.
     */
    @SuppressLint("SimpleDateFormat")
    @Nullable
    @Override
    public List<SurveyResponse> collectAnswers() {
        SurveyResponse response = new SurveyResponse();
        response.content = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
        return Collections.singletonList(response);
    }

    @Override
    public boolean validate() {
        // With no date picked, an error is shown and the method stops here; otherwise the base
        // class rules decide.
        if (selectedDate == null) {
            errorNotifier.showError(
                    requireContext(),
                    getString(R.string.talsano_error_select_date_option)
            );
            return false;
        }
        return super.validate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pickerCard.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View v) {
                dialog.show();
            }
        });

        // Created before createDialog below, because the dialog takes the listener when it is
        // constructed and would not report picks without it.
        dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // The time of day stays at the current time, but collectAnswers drops it by
                // formatting only the date.
                calendar.set(year, month, day);
                showDate(calendar.getTime());
            }
        };

        // This local shadows the field; showDate sets the field when a saved date exists.
        Date selectedDate = null;
        Bundle internalState = null;
        if (savedInstanceState != null) {
            selectedDate = (Date) savedInstanceState.getSerializable(ARG_SELECTED_DATE);
            internalState = savedInstanceState.getBundle(STATE_KEY);
        }

        // Dialog first, then the text, then the saved dialog state, because restoring needs the
        // dialog to exist and is applied on top of the date it was built with.
        createDialog(selectedDate);
        showDate(selectedDate);
        restoreDialogState(internalState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_date, container, false);
        pickerCard = root.findViewById(R.id.talsano_pick_date);
        dateText = root.findViewById(R.id.talsano_date);
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Date is Serializable, so it goes into the bundle directly; a null date is stored as null
        // and read back as null.
        outState.putSerializable(ARG_SELECTED_DATE, selectedDate);
        outState.putBundle(STATE_KEY, dialog.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }
}
