/*
 * Drives a small status panel. It shows the time stored under "lastGCMGotTime", colored green if
 * recent and red otherwise. After start, it runs a 30-second countdown with a visible progress
 * bar. The preference store is injected in the constructor before updateLastTime reads it. When
 * the countdown ends, onFinish2 hides the progress bar, clears the countdown text and re-reads the
 * stored time.
 */
package lt.telnolor.tasker.core.diagnostics;

import static lt.telnolor.tasker.core.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

import javax.inject.Inject;

import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

public class GcmStatusView {

  private final TextView lastTimeView;
  private final ProgressBar progressBar;
  private final Context context;

  /**
   * Guards start so that a countdown already in progress is not restarted.
   */
  private boolean running = false;
  private final TextView countdownView;
  private final CountDownTimer timer;

  @Inject
  SettingsSingleton preferenceStore;

  private static final int MINUTES_DEFAULT = 28;
  private static final int MINUTES_WIFI = 15;
  private static final int COUNTDOWN_SECONDS = 30;

  public GcmStatusView(final Context context, View view) {
    checkNotNull(context);

    AppComponentFactory.getComponent(context).inject(this);

    this.context = context;

    this.progressBar = (ProgressBar) view.findViewById(R.id.gcm_progress);
    this.progressBar.setVisibility(View.INVISIBLE);

    this.lastTimeView = (TextView) view.findViewById(R.id.gcm_last_time);
    this.countdownView = (TextView) view.findViewById(R.id.gcm_countdown);

    timer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {

      @Override
      public void onTick(long millisUntilFinished) {

        countdownView.setText(String.format("%s s.", millisUntilFinished / 1000));
      }

      @Override
      public void onFinish() {
        GcmStatusView.this.onFinish2();
      }
    };

    updateLastTime();
  }

  private void updateLastTime() {

    // Epoch milliseconds; 0 selects R.string.lbl_not_time instead of a formatted date.
    long time = this.preferenceStore.getLong2("lastGCMGotTime");
    String message = context.getString(R.string.lbl_no_gcm_time) + ": ";
    message +=
        time == 0
            ? context.getString(R.string.lbl_not_time)
            : DateTimeFormats.dateTimeMinutesFormatter().format(
                org.threeten.bp.OffsetDateTime.ofInstant(
                    org.threeten.bp.Instant.ofEpochMilli(time), org.threeten.bp.ZoneId.systemDefault()));

    // Recency window in minutes: 15 on Wi-Fi, 28 on any other network type.
    int threshold = MINUTES_DEFAULT;
    switch (NetworkUtils.getNetworkType(context)) {
      case WIFI:
        threshold = MINUTES_WIFI;
        break;
      default:
        break;
    }

    Date now = new Date();
    Date date = new Date(now.getTime() - (threshold * 60 * 1000));

    Date lastTime = new Date(time);
    // Red when nothing is stored or the time is at or before the cutoff. On Wi-Fi at 10:20 the
    // cutoff is 10:05, so a 10:00 entry is red and a 10:10 entry is green.
    int color =
        time == 0 || !date.before(lastTime)
            ? AppUtils.getColorCompat(context, R.color.red)
            : AppUtils.getColorCompat(context, R.color.green_button_default);

    this.lastTimeView.setText(message);
    this.lastTimeView.setTextColor(color);
  }

  public void onFinish2() {
    this.running = false;
    this.countdownView.setText("");
    this.progressBar.setVisibility(View.INVISIBLE);
    // Cancelling is harmless after the timer has finished by itself, and it stops the timer when
    // onFinish2 is called directly.
    this.timer.cancel();
    this.updateLastTime();
  }

  public void start() {

    if (this.running) {
      return;
    }

    this.running = true;
    // Cancelling before start makes any leftover countdown restart from 30 seconds.
    this.timer.cancel();
    this.timer.start();
    this.progressBar.setVisibility(View.VISIBLE);
  }
}
