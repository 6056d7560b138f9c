/*
 * Shows one SimpleSurveyPoint as a text and a button and submits a SurveyResponse on click.
 * newInstance puts the point in the arguments Bundle, and onCreateView builds both views in code.
 * onActivityCreated, which comes after onCreateView, reads the point back, fills the views and
 * attaches the listener. applyTheme touches textView and button directly, so it relies on
 * onCreateView having run first.
 */
package com.talsano.surveys.presentation.simple;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.constants.ButtonTypes;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.LinkContent;
import com.talsano.surveys.model.SimpleSurveyPoint;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.model.TextContent;
import com.talsano.surveys.model.UserTagContent;
import com.talsano.surveys.presentation.base.BaseStepFragment;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.theme.ThemedDrawableFactory;

/**
 * Shows the text of a call-to-action point and its button; a link button opens the link first.
 */
public class SimplePointFragment extends BaseStepFragment {

    /**
     * The same key is used by newInstance and onActivityCreated, so renaming it on one side only
     * leaves point null and the step blank.
     */
    private static final String ARG_SURVEY_POINT = "SURVEY_POINT";

    private TextView textView;
    private Button button;
    /**
     * This stays null until onActivityCreated reads the arguments, and the click handler reads it
     * only after it has been set.
     */
    private SimpleSurveyPoint point;

    public static SimplePointFragment newInstance(SimpleSurveyPoint point) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SURVEY_POINT, point);

        SimplePointFragment fragment = new SimplePointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyTheme(ColorScheme theme) {
        textView.setTextColor(theme.textPrimary);
        button.setTextColor(theme.textAccent);
        // requireContext() throws when the fragment is not attached, so theming only works while
        // it is attached.
        button.setBackground(ThemedDrawableFactory.create(requireContext(), theme));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            point = getArguments().getParcelable(ARG_SURVEY_POINT);
        }
        // Without a point the views keep their empty defaults and no click listener is set, so the
        // button does nothing.
        if (point == null) {
            return;
        }
        textView.setText(point.content);
        String buttonText = closeTextOf(point);
        button.setText(buttonText);
        // For EMPTY the button is hidden, so this step cannot submit a response, while any other
        // type shows the button.
        button.setVisibility(ButtonTypes.EMPTY.equals(point.answerType) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View v) {
                SurveyResponse response = new SurveyResponse();
                response.answerType = point.answerType;
                // Both checks are needed, because a BUTTON_LINK point whose answers are not
                // LinkContent is submitted without ctaSuccess being set.
                if (ButtonTypes.BUTTON_LINK.equals(point.answerType) && point.answers instanceof LinkContent) {
                    String link = ((LinkContent) point.answers).link;
                    if (!TextUtils.isEmpty(link)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        } catch (ActivityNotFoundException ignored) {
                            // No app can open this link; the answer is still submitted.
                        }
                    }
                    // This is set whenever the link branch is entered, even when the link is empty
                    // or no app could open it.
                    response.ctaSuccess = true;
                }
                resultCombiner.submitResponse(response);
            }
        });
    }

    /**
     * Picks the button label: TextContent and UserTagContent give their closeText, any other
     * non-null answers give getText(), and null answers give null, which setText shows as empty
     * text.
     */
    @Nullable
    private static String closeTextOf(SimpleSurveyPoint point) {
        if (point.answers instanceof TextContent) {
            return ((TextContent) point.answers).closeText;
        } else if (point.answers instanceof UserTagContent) {
            return ((UserTagContent) point.answers).closeText;
        } else if (point.answers != null) {
            return point.answers.getText();
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(inflater.getContext());
        button = new Button(inflater.getContext());
        root.addView(textView);
        root.addView(button);
        return root;
    }
}
