/*
 * Runs a six-page onboarding walkthrough. onCreate injects dependencies, builds a
 * BoardingPagerAdapter from six framed-video configs plus matching title and description arrays,
 * and listens to the ViewPager's page events. Scroll callbacks find a page's FramedVideoView by
 * the "position:N" tag the adapter sets and start its video, and they keep the button label in
 * step. Selection moves the indicator bar. The button marks the splash as not to be shown again
 * and closes the activity. Resume and pause attach and detach the bug-report helper, which reaches
 * this activity through BugReportHost.
 */
package lt.telnolor.tasker.core.boarding;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import feedback.FeedbackConfig;
import app.logging.Logger;
import lt.telnolor.app.boarding.framed_video.FramedVideoConfig;
import lt.telnolor.app.boarding.framed_video.FramedVideoView;
import lt.telnolor.app.boarding.indicator.IndicatorBarView;
import lt.telnolor.tasker.bugreport.BugReportHelper;
import lt.telnolor.tasker.bugreport.BugReportHost;
import lt.telnolor.tasker.core.activities.FeedbackActivity;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.demo.R;

public class BoardingActivity extends android.app.Activity implements ViewPager.OnPageChangeListener, BugReportHost {
    private static final String TAG = BoardingActivity.class.getSimpleName();
    @Inject
    Logger logger;
    @Inject
    AppSettings onboardingPreferences;

    private ViewPager viewPager;
    private IndicatorBarView indicatorBar;
    private BoardingPagerAdapter adapter;
    private Button skipFinishButton;

    /**
     * Called from onPageScrolled with the pager's left-hand page index, so while dragging from
     * page 4 to page 5 the skip label stays until position 5 is reported.
     */
    private void updateSkipButton(int position) {

        // The last page (index 5) shows the finish label instead of skip
        if (position != 5)
            skipFinishButton.setText(R.string.act_skip);
        else
            skipFinishButton.setText(R.string.act_finish_boarding);
    }

    /**
     * Returns six strings in page order. The count must match the six video configs and six
     * titles, or the BoardingPagerAdapter constructor throws IllegalStateException.
     */
    public String[] getDescriptions() {
        return new String[]{getResources().getString(R.string.lbl_boarding_description_1),
                getResources().getString(R.string.lbl_boarding_description_2),
                getResources().getString(R.string.lbl_boarding_description_3),
                getResources().getString(R.string.lbl_boarding_description_4),
                getResources().getString(R.string.lbl_boarding_description_5),
                getResources().getString(R.string.lbl_boarding_description_6)};
    }

    /**
     * Index i is the title shown on page i; the length rule is the same as for getDescriptions.
     */
    public String[] getTitles() {
        return new String[]{
                getResources().getString(R.string.lbl_boarding_title_1),
                getResources().getString(R.string.lbl_boarding_title_2),
                getResources().getString(R.string.lbl_boarding_title_3),
                getResources().getString(R.string.lbl_boarding_title_4),
                getResources().getString(R.string.lbl_boarding_title_5),
                getResources().getString(R.string.lbl_boarding_title_6)};

    }

    /**
     * Supplies BugReportHost with a FeedbackConfig built around FeedbackActivity.
     */
    @Override
    public FeedbackConfig getBugReportConfig() {
        return new FeedbackConfig(FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so logger and onboardingPreferences are set before the debug call
        // below and before the button handler can use them.
        AppComponentFactory.getComponent(this).injectBoardingActivity(this);
        super.onCreate(savedInstanceState);
        logger.debug(TAG, "onCreate");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_boarding);
        viewPager = findViewById(R.id.view_pager);

        indicatorBar = findViewById(R.id.view_indicator);
        // Array order sets page order; entry i goes with title i and description i.
        adapter = new BoardingPagerAdapter(this, new FramedVideoConfig[]{
                new FramedVideoConfig(R.raw.tasker_boarding_1, R.raw.tasker_boarding_1_img, R.raw.phone_frame),
                new FramedVideoConfig(R.raw.tasker_boarding_2, R.raw.tasker_boarding_2_img, R.raw.phone_frame),
                new FramedVideoConfig(R.raw.tasker_boarding_3, R.raw.tasker_boarding_3_img, R.raw.phone_frame),
                new FramedVideoConfig(R.raw.tasker_boarding_4, R.raw.tasker_boarding_4_img, R.raw.phone_frame),
                new FramedVideoConfig(R.raw.tasker_boarding_5, R.raw.tasker_boarding_5_img, R.raw.phone_frame),
                new FramedVideoConfig(R.raw.tasker_boarding_6, R.raw.tasker_boarding_6_img, R.raw.phone_frame)

        }, getTitles(), getDescriptions());
        viewPager.setAdapter(adapter);
        // The activity itself receives scroll and selection events, which drive video start, the
        // indicator and the button label.
        viewPager.addOnPageChangeListener(this);

        skipFinishButton = findViewById(R.id.skip_finish_button);
        skipFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip and finish both take this path, so either one marks the walkthrough as done
                // before closing.
                onboardingPreferences.setDoNotShowSplash(true);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // May be null if the page at this position has not been instantiated yet; the video
        // handling is then skipped.
        FramedVideoView currentView = viewPager.findViewWithTag("position:" + position);
        // An offset of 0 means the page sits exactly in place, so its video is started directly.
        if (currentView != null && positionOffsetPixels == 0) {
            currentView.startVideo();
        } else if (currentView != null && currentView.isWithinBounds(positionOffsetPixels)) {
            for (int i = 0; i < adapter.getCount(); i++) {
                FramedVideoView v = viewPager.findViewWithTag("position:" + position);
                if (v != null && !v.isPlaying())
                    v.startVideo();
            }
        }
        updateSkipButton(position);
    }


    @Override
    public void onPageSelected(int position) {
        // The indicator follows selection rather than scrolling, so it moves once per page change.
        indicatorBar.setActive(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {
        // Pairs with onAttach in onResume, so the helper is bound only between resume and pause.
        BugReportHelper.getInstance().onStop(this);
        logger.debug(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BugReportHelper.getInstance().onAttach(getApplicationContext(), this);
        logger.debug(TAG, "onResume");

    }

    /**
     * Lets the bug-report helper reach this activity through the BugReportHost interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
