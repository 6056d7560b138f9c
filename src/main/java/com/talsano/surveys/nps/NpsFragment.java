/*
 * Shows an NPS scale of eleven tappable score views, for scores 0 to 10, between two range labels,
 * and submits a score the moment it is tapped. onCreateView finds the views in layout order.
 * onActivityCreated reads the question from the arguments to set the labels, then binds the
 * clicks. Each click turns its view's index into a response passed to resultCombiner. The fragment
 * keeps no answer of its own, because submission happens on the tap.
 */
package com.talsano.surveys.nps;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.R;
import com.talsano.surveys.presentation.base.BaseStepFragment;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.NpsQuestion;
import com.talsano.surveys.model.RangeLabels;
import com.talsano.surveys.model.SurveyResponse;

import java.util.Arrays;
import java.util.List;

public class NpsFragment extends BaseStepFragment {

    private static final String ARG_SURVEY_POINT = "SURVEY_POINT";
    /**
     * A view's index in this list is the score it submits, so the order in onCreateView must run
     * from 0 to 10.
     */
    private List<View> scoreViews;

    private TextView leftLabel;
    private TextView rightLabel;
    private NpsQuestion point;

    /**
     * The content is the score as decimal text, so 7 becomes "7", which NpsPage parses back to
     * choose the next point.
     */
    private void submitScore(int score) {
        SurveyResponse response = new SurveyResponse();
        response.content = Integer.toString(score);

        resultCombiner.submitResponse(response);
    }

    private void bindScoreClicks() {
        for (int i = 0; i < scoreViews.size(); i++) {
            // Copied into a final local so each listener keeps its own index rather than sharing
            // the loop variable.
            final int score = i;
            scoreViews.get(i).setOnClickListener(new ClickListener() {
                @Override
                public void handleClick(View v) {
                    submitScore(score);
                }
            });
        }
    }

    public static NpsFragment newInstance(NpsQuestion point) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SURVEY_POINT, point);

        NpsFragment fragment = new NpsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyTheme(ColorScheme theme) {
        // One oval shape in the accent color is set as the background of every score view.
        GradientDrawable npsButtonShape = new GradientDrawable();
        npsButtonShape.setShape(GradientDrawable.OVAL);
        npsButtonShape.setColor(theme.accent);

        for (View scoreView : scoreViews) {
            scoreView.setBackground(npsButtonShape);
        }

        // getView returns the root only after onCreateView has run.
        getView().setBackgroundColor(theme.bgSecondary);

        leftLabel.setTextColor(theme.textPrimary);
        rightLabel.setTextColor(theme.textPrimary);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            point = getArguments().getParcelable(ARG_SURVEY_POINT);
        }
        if (point != null) {
            // The first answer entry holds the labels for the two ends of the scale.
            RangeLabels rangeLabels = point.answers.get(0);
            leftLabel.setText(rangeLabels.textOnTheLeft);
            rightLabel.setText(rangeLabels.textOnTheRight);
        }
        // Clicks are bound even when no question was found in the arguments, so scores can still
        // be submitted.
        bindScoreClicks();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_submit_nps, container, false);
        leftLabel = root.findViewById(R.id.talsano_nps_left_text);
        rightLabel = root.findViewById(R.id.talsano_nps_right_text);
        scoreViews = Arrays.asList(
                root.findViewById(R.id.talsano_score_0),
                root.findViewById(R.id.talsano_score_1),
                root.findViewById(R.id.talsano_score_2),
                root.findViewById(R.id.talsano_score_3),
                root.findViewById(R.id.talsano_score_4),
                root.findViewById(R.id.talsano_score_5),
                root.findViewById(R.id.talsano_score_6),
                root.findViewById(R.id.talsano_score_7),
                root.findViewById(R.id.talsano_score_8),
                root.findViewById(R.id.talsano_score_9),
                root.findViewById(R.id.talsano_score_10)
        );
        return root;
    }
}
