/*
 * Draws a horizontal progress bar of named planning steps, each shown as a numbered circle, a pair
 * of half-lines and a label. The constructor builds four steps from string resources through
 * buildSteps. buildSteps inflates one circle, line and text widget per step into three stacked row
 * containers and keeps each step's child views in a map keyed by the step name. setCurrentStep
 * then recolours every step against the 1-based current step: earlier steps look done, the current
 * one is green and later ones are grey. The outer half-line at each end is hidden.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import lt.telnolor.tasker.demo.R;

public class StepIndicator extends RelativeLayout {

	/**
	 * 1-based step number. -1 means none is set, so the first call with any other number repaints.
	 */
	private int currentStep = -1;
	private Context context;

	public StepIndicator(Context context) {
		this(context, null, 0);
	}

	/**
	 * For each step name, that step's views keyed by their layout id. Names must be unique, or a
	 * later step overwrites an earlier step's map and both indexes resolve to the later views.
	 */
	private HashMap<String, HashMap<Integer, View>> stepViews;
	/**
	 * Step names in display order; the index here is the 0-based position setCurrentStep compares
	 * against.
	 */
	private ArrayList<String> stepNames;

	/**
	 * A linear scan that gives the same result as stepViews.get(needle), including null for a name
	 * not present.
	 */
	private HashMap<Integer, View> findStepViews(String needle) {
		for (String key : stepViews.keySet()) {
			if (needle.equals(key)) {
				return stepViews.get(key);
			}
		}
		return null;
	}

	private View buildSteps(String... steps) {
		// Both collections are recreated on each build, so views from an earlier build are no
		// longer reachable through them.
		stepViews = new HashMap<String, HashMap<Integer, View>>();
		stepNames = new ArrayList<String>();

		RelativeLayout baseStepLayout =
				(RelativeLayout) RelativeLayout.inflate(context, R.layout.widget_step_base, null);
		LinearLayout circleLayout = (LinearLayout) baseStepLayout.findViewById(R.id.circle_container);
		LinearLayout linesLayout = (LinearLayout) baseStepLayout.findViewById(R.id.line_container);
		LinearLayout textsLayout = (LinearLayout) baseStepLayout.findViewById(R.id.text_container);

		// Raises the circle row above its sibling rows so the connecting lines are drawn beneath
		// the circles.
		circleLayout.bringToFront();

		for (String name : steps) {
			HashMap<Integer, View> map = new HashMap<Integer, View>();
			stepNames.add(name);

			RelativeLayout circleWidget =
					(RelativeLayout) RelativeLayout.inflate(context, R.layout.widget_step_indicator, null);
			// Width 0 with weight 1 splits each row equally among the steps, a quarter each for
			// four steps. Circles, lines and labels therefore line up column by column.
			LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			circleWidget.setLayoutParams(circleParams);

			circleLayout.addView(circleWidget);

			map.put(R.id.indicator_view, circleWidget.findViewById(R.id.indicator_view));
			map.put(R.id.indicator_text_view, circleWidget.findViewById(R.id.indicator_text_view));

			LinearLayout linesWidget = (LinearLayout) RelativeLayout.inflate(context, R.layout.widget_step_line, null);
			LinearLayout.LayoutParams linesParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			linesWidget.setLayoutParams(linesParams);

			linesLayout.addView(linesWidget);

			map.put(R.id.left_line_view, linesWidget.findViewById(R.id.left_line_view));
			map.put(R.id.right_line_view, linesWidget.findViewById(R.id.right_line_view));

			LinearLayout textWidget = (LinearLayout) RelativeLayout.inflate(context, R.layout.widget_step_text, null);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			textWidget.setLayoutParams(linearParams);

			textsLayout.addView(textWidget);

			map.put(R.id.text_view, textWidget.findViewById(R.id.text_view));
			((TextView) map.get(R.id.text_view)).setText(name);

			stepViews.put(name, map);
		}

		return baseStepLayout;
	}

	public int getCurrentStep() {
		return currentStep;
	}

	/**
	 * Takes a 1-based step and returns early if it is unchanged. Index i is 0-based, so the
	 * current step is at i == currentStep - 1. With currentStep 2, step 1 is drawn as past, step 2
	 * in green, and steps 3 and 4 in grey.
	 */
	public void setCurrentStep(int currentStep) {
		if (currentStep == this.currentStep) {
			return;
		}

		this.currentStep = currentStep;

		for (int i = 0; i < stepNames.size(); i++) {
			HashMap<Integer, View> views = findStepViews(stepNames.get(i));
			((TextView) views.get(R.id.indicator_text_view)).setText(String.valueOf(i + 1));

			if (i == currentStep - 1) {

				// Work on current step
				((ImageView) views.get(R.id.indicator_view)).setImageResource(R.drawable.circle_curent);
				((TextView) views.get(R.id.indicator_text_view)).setTextColor(getResources().getColor(R
						.color.fragment_planning_green));
				((TextView) views.get(R.id.text_view)).setTextColor(getResources().getColor(R.color
						.fragment_planning_green));

				// A green left line and a grey right line show progress that has reached this step
				// but not gone past it.
				views.get(R.id.left_line_view).setBackgroundColor(getResources().getColor(R.color
						.fragment_planning_green));

				views.get(R.id.right_line_view).setBackgroundColor(getResources().getColor(R.color
						.fragment_planning_grey));
			} else if (i < currentStep - 1) {

				// Work on previous step
				((ImageView) views.get(R.id.indicator_view)).setImageResource(R
						.drawable.circle_past);
				((TextView) views.get(R.id.indicator_text_view)).setTextColor(getResources().getColor(R
						.color.fragment_planning_white));
				((TextView) views.get(R.id.text_view)).setTextColor(getResources().getColor(R.color
						.fragment_planning_grey));

				// Both lines are green for a finished step, so the run of green ends at the
				// current step's left half.
				views.get(R.id.left_line_view).setBackgroundColor(getResources().getColor(R.color
						.fragment_planning_green));

				views.get(R.id.right_line_view).setBackgroundColor(getResources().getColor(R.color
						.fragment_planning_green));
			} else {

				// Work on next step
				((ImageView) views.get(R.id.indicator_view)).setImageResource(R
						.drawable.circle_next);
				((TextView) views.get(R.id.indicator_text_view)).setTextColor(getResources().getColor(R
						.color.fragment_planning_grey));
				((TextView) views.get(R.id.text_view)).setTextColor(getResources().getColor(R.color
						.fragment_planning_grey));

				views.get(R.id.left_line_view).setBackgroundColor(getResources().getColor(R.color
						.fragment_planning_grey));

				views.get(R.id.right_line_view).setBackgroundColor(getResources().getColor(R.color
						.fragment_planning_grey));
			}

			// First step
			if (i == 0) {
				// The first step has nothing to its left and the last has nothing to its right.
				// INVISIBLE hides those half-lines but keeps their space, so the columns stay
				// aligned.
				views.get(R.id.left_line_view).setVisibility(INVISIBLE);
				views.get(R.id.right_line_view).setVisibility(VISIBLE);
			} else if (i == stepNames.size() - 1) {

				// Last step
				views.get(R.id.left_line_view).setVisibility(VISIBLE);
				views.get(R.id.right_line_view).setVisibility(INVISIBLE);
			} else {

				// Other steps
				views.get(R.id.left_line_view).setVisibility(VISIBLE);
				views.get(R.id.right_line_view).setVisibility(VISIBLE);
			}

			// At step 4 every circle, the current one included, gets the past drawable and a white
			// number, overriding the choice above; label and line colours are kept.
			if (currentStep == 4) {
				((ImageView) views.get(R.id.indicator_view)).setImageResource(R.drawable.circle_past);
				((TextView) views.get(R.id.indicator_text_view)).setTextColor(getResources().getColor(R
						.color.fragment_planning_white));
			}
		}
	}

	public StepIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Four steps in fixed order from string resources. No step is highlighted until
		// setCurrentStep is first called.
		addView(buildSteps(this.context.getString(R.string.lbl_planning_filter),
				this.context.getString(R.string.lbl_planning_select_tasks),
				this.context.getString(R.string.lbl_planning_available_routes),
				this.context.getString(R.string.lbl_planning_route)));
	}
}
