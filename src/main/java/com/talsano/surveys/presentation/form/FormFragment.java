package com.talsano.surveys.presentation.form;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.constants.ContactField;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.FormField;
import com.talsano.surveys.model.FormSurveyPoint;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.views.FormInputView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the fields of a form point in their order; required fields must be filled in.
 */
public class FormFragment extends AnswerableFragment {

    /**
     * Bundle key of the form point; newInstance writes it and onActivityCreated reads it.
     */
    private static final String ARG_SURVEY_POINT = "SURVEY_POINT";

    private LinearLayout container;
    /**
     * fields and inputs are parallel lists: index i of one belongs to index i of the other.
     */
    private final List<FormField> fields = new ArrayList<>();
    private final List<FormInputView> inputs = new ArrayList<>();

    public static FormFragment newInstance(FormSurveyPoint point) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SURVEY_POINT, point);

        FormFragment fragment = new FormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyTheme(ColorScheme theme) {
        // Only inputs already built are styled; onActivityCreated builds them before the theme is
        // applied.
        for (FormInputView input : inputs) {
            input.applyStyle(theme);
        }
    }

    @Nullable
    @Override
    public List<SurveyResponse> collectAnswers() {
        List<SurveyResponse> responses = new ArrayList<>();
        // One response per field in display order; optional and empty fields are still sent.
        for (int i = 0; i < fields.size(); i++) {
            SurveyResponse response = new SurveyResponse();
            response.answerType = fields.get(i).getFieldType();
            response.content = inputs.get(i).getText();
            responses.add(response);
        }
        return responses;
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        // Checks every field instead of stopping at the first, so each missing one shows its
        // error.
        for (int i = 0; i < fields.size(); i++) {
            // Whitespace-only text counts as empty; e.g. "  " fails a required field.
            if (fields.get(i).required && TextUtils.isEmpty(inputs.get(i).getText().trim())) {
                inputs.get(i).showError();
                valid = false;
            }
        }
        return valid && super.validate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Without arguments or fields the form stays empty, validates as true and answers with an
        // empty list.
        FormSurveyPoint point = getArguments() == null ? null : getArguments().<FormSurveyPoint>getParcelable(ARG_SURVEY_POINT);
        if (point != null && point.fields != null) {
            fields.addAll(point.fields);
            // Sorted by orderNumber ascending; equal numbers keep their given order, as
            // Collections.sort is stable.
            Collections.sort(fields, new Comparator<FormField>() {
                @Override
                public int compare(FormField a, FormField b) {
                    return a.orderNumber - b.orderNumber;
                }
            });
            for (FormField field : fields) {
                FormInputView input = new FormInputView(requireContext());
                input.setLabel(field.label);
                input.setInputType(inputTypeOf(field.getFieldType()));
                // container comes from onCreateView, which runs before this method.
                container.addView(input);
                inputs.add(input);
            }
        }
        // The inputs exist now, so the theme reaches them.
        super.onActivityCreated(savedInstanceState);
    }

    private static int inputTypeOf(String fieldType) {
        // Types other than these fall back to plain text.
        if (ContactField.EMAIL.equals(fieldType)) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if (ContactField.PHONE.equals(fieldType) || ContactField.FAX.equals(fieldType)) {
            // Phone and fax share the phone keypad.
            return InputType.TYPE_CLASS_PHONE;
        } else if (ContactField.WEBSITE.equals(fieldType)) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Scrolls so that long forms stay reachable; inputs go into the vertical container.
        ScrollView root = new ScrollView(inflater.getContext());
        container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        root.addView(container);
        return root;
    }
}
