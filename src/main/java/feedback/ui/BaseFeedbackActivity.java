/*
 * Lets the user draw on a screenshot loaded from the intent's file path, add a description and
 * phone number on a second page, and submit the result. Finger moves paint lines onto an overlay
 * bitmap that starts as a copy of the screenshot; that overlay is what gets saved and sent. A
 * ViewSwitcher flips between the image page and the description page, and mode tracks which one is
 * shown so Back can return to the image. Submitting saves the overlay in a background task, then
 * merges description, phone, subclass info and intent extras into one map passed to the subclass's
 * sendReport.
 */
package feedback.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.briredor.slidinglayer.SlidingLayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.bugreport.CustomImageView;
import lt.telnolor.tasker.bugreport.ResourceIds;
import lt.telnolor.tasker.bugreport.ScreenshotCallback;
import lt.telnolor.tasker.bugreport.ScreenshotUtils;

import feedback.FeedbackFiles;

public abstract class BaseFeedbackActivity extends Activity implements View.OnTouchListener,
    View.OnClickListener {

  /**
   * Delays in milliseconds: the sliders reopen 1000 after a touch ends, close 100 after one
   * starts, and open 350 after resume.
   */
  private final static long SHOW_DELAY = 1000L;
  private final static long HIDE_DELAY = 100L;
  private final static long RESUME_DELAY = 350L;
  private final static String KEY_DESCRIPTION = "description";
  private final static String KEY_PHONE = "phone";
  private final static String KEY_OVERLAY = "overlay";
  /**
   * Previous and current touch points; each move draws a segment from last to touch and then
   * advances last.
   */
  float lastX = 0, lastY = 0, touchX = 0, touchY = 0;
  private Handler handler = new Handler();
  private EditText descriptionInput;
  private EditText phoneInput;
  private SlidingLayer descriptionSlider;
  private SlidingLayer phoneSlider;
  private Bitmap screenshot;
  private Matrix matrix;
  private Canvas canvas;
  private Bitmap overlayBitmap;
  private Paint paint;
  private ViewSwitcher viewSwitcher;
  private String description;
  private String phone;
  private CustomImageView screenView;
  /**
   * Set by the save task's onStart and held weakly, so this field alone does not keep the dialog
   * reachable.
   */
  private WeakReference<ProgressDialog> progressDialog;
  /**
   * Kept for the activity's lifetime, so entries from an earlier submit are still in the map on a
   * later one.
   */
  private Map<String, String> extraInfo = new HashMap<>();
  /**
   * IMAGE while the drawing page shows and DESCRIPTION while the input page shows; onBackPressed
   * reads it to choose between going back a page and closing.
   */
  private FeedbackMode mode = FeedbackMode.IMAGE;
  /**
   * Closes whichever sliders are open; posted shortly after a touch starts.
   */
  private Runnable hideRunnable = new Runnable() {

    @Override
    public void run() {
      if (descriptionSlider.isOpened()) {
        descriptionSlider.closeLayer(true);
      }
      if (phoneSlider.isOpened()) {
        phoneSlider.closeLayer(true);
      }
    }
  };
  /**
   * Opens whichever sliders are closed; posted after resume and after each touch ends.
   */
  private Runnable showRunnable = new Runnable() {

    @Override
    public void run() {
      if (descriptionSlider.isClosed()) {
        descriptionSlider.openLayer(true);
      }
      if (phoneSlider.isClosed()) {
        phoneSlider.openLayer(true);
      }
    }
  };
  private String filePath;

  /**
   * Called once the overlay has been saved, with the saved file and the merged info map.
   */
  protected abstract void sendReport(File screenshot, Map<String, String> extraInfo);

  /**
   * Define extra info to send for report handling
   *
   * @param extraInfo info
   */
  protected abstract void addAdditionalInfo(Map<String, String> extraInfo);

  /**
   * Checks the stored description, not the live input text, so it passes only after the user has
   * confirmed a non-blank description on the second page.
   */
  private boolean hasDescription() {
    if (!hasDescriptionText()) {
      Toast.makeText(this, ResourceIds.StringIds.err_no_description, Toast.LENGTH_LONG)
          .show();
      return false;
    }

    return true;
  }

  /**
   * Shared by the Back key, the back button and the confirm button; the keyboard is hidden before
   * the page switches.
   */
  private void showPreviousPage() {
    hideKeyboard();

    viewSwitcher.setAnimation(AnimationUtils.makeInAnimation(getBaseContext(), true));
    viewSwitcher.showPrevious();
    mode = FeedbackMode.IMAGE;
  }

  /**
   * Recycling the overlay makes drawScreenshot build a fresh bitmap and canvas from the untouched
   * screenshot, which erases every stroke.
   */
  private void clearScreenshot() {
    if (overlayBitmap != null) {
      overlayBitmap.recycle();
    }
    if (hasScreenshot()) {
      drawScreenshot(screenshot.getWidth(), screenshot.getHeight());
    }
  }

  /**
   * Fills the inputs from the last confirmed values, so edits left through the back button are
   * dropped when the page is reopened.
   */
  private void showDescriptionPage() {
    descriptionInput.setText(description);
    phoneInput.setText(phone);
    phoneInput.requestFocus();

    showKeyboard(getCurrentFocus());

    viewSwitcher.setAnimation(AnimationUtils.makeInAnimation(getBaseContext(), false));
    viewSwitcher.showNext();
    mode = FeedbackMode.DESCRIPTION;
  }

  /**
   * Relies on onStart having set progressDialog before onComplete runs.
   */
  private void dismissProgress() {
    ProgressDialog progress = progressDialog.get();
    if (progress != null) {
      progress.dismiss();
    }
  }

  private void hideKeyboard() {
    View view = this.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  /**
   * Chooses landscape when the screenshot is wider than tall, then picks the normal or reverse
   * variant from the current rotation. Example: a 1920x1080 screenshot at rotation 270 locks
   * reverse landscape, and at rotation 0 the default branch locks plain landscape. A missing
   * screenshot counts as portrait and also shows the failure toast.
   */
  private void lockOrientation() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    int rotation = getWindowManager().getDefaultDisplay().getRotation();

    boolean isLandscape = hasScreenshot() && screenshot.getWidth() > screenshot.getHeight();
    if (isLandscape) {
      switch (rotation) {
        default:
        case Surface.ROTATION_90:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          break;
        case Surface.ROTATION_270:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
          break;
      }
    } else {
      switch (rotation) {
        default:
        case Surface.ROTATION_0:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          break;
        case Surface.ROTATION_180:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
          break;
      }
    }
  }

  /**
   * Round-capped 10-pixel black stroke used for the drawn lines; it is also passed when the
   * screenshot is drawn into the overlay.
   */
  private Paint createPaint() {
    Paint paint = new Paint();
    paint.setColor(Color.BLACK);
    paint.setDither(true);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(10);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    return paint;
  }

  /**
   * Only plain spaces are stripped, so a value of three spaces is blank, but a value made only of
   * newlines or tabs counts as text.
   */
  private boolean hasDescriptionText() {
    String textField = description;

    if (TextUtils.isEmpty(textField)) {
      return false;
    }

    String withoutSpaces = textField.replace(" ", "");

    return !TextUtils.isEmpty(withoutSpaces);
  }

  /**
   * Decodes the overlay saved by onSaveInstanceState and deletes its cache file, so each saved
   * file is read at most once; returns null when no name was stored.
   */
  private Bitmap restoreOverlay(Bundle args) {
    if (args == null) {
      return null;
    }

    String fileName = args.getString(KEY_OVERLAY);
    if (TextUtils.isEmpty(fileName)) {
      return null;
    }

    Bitmap b = ScreenshotUtils.decodeBitmap(fileName);
    ScreenshotUtils.deleteFile(fileName);

    return b;
  }

  /**
   * Returns the absolute path of the written file, or null when there is no bitmap or the save
   * fails; onSaveInstanceState stores that null as is.
   */
  private String saveBitmapToCache(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }

    File cacheDir = getCacheDir();
    File bitmapFile = ScreenshotUtils.saveBitmap(cacheDir, bitmap);

    if (bitmapFile == null) {
      return null;
    }

    return bitmapFile.getAbsolutePath();
  }

  /**
   * Saves the overlay, which holds the screenshot plus strokes, into the feedback directory. The
   * callback shows a spinner the user cannot cancel, and on completion dismisses it and sends the
   * report.
   */
  private void submitReport() {
    File dir = FeedbackFiles.getDirectory(this);

    ScreenshotUtils.SaveScreenshotTask saveTask =
        new ScreenshotUtils().new SaveScreenshotTask(dir, overlayBitmap, new ScreenshotCallback() {

          @Override
          public void onStart() {
            ProgressDialog progress = new ProgressDialog(BaseFeedbackActivity.this);
            progress.setMessage(getString(ResourceIds.StringIds.msg_saving_please_wait));
            progress.setIndeterminate(true);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.show();

            progressDialog = new WeakReference<>(progress);
          }

          @Override
          public void onComplete(File file) {
            dismissProgress();
            collectAndSend(file);
          }
        });

    saveTask.execute();
  }

  /**
   * Merge order decides which value wins for a shared key: description and phone first, then
   * subclass info, then the intent's additional_info map, then subclass info again. As a result,
   * subclass values override intent values.
   */
  private void collectAndSend(File screenshot) {
    if (!TextUtils.isEmpty(description)) {
      extraInfo.put(KEY_DESCRIPTION, description);
    }
    if (!TextUtils.isEmpty(phone)) {
      extraInfo.put(KEY_PHONE, phone);
    }

    Map<String, String> additionalInfo = new HashMap<>();
    addAdditionalInfo(additionalInfo);
    extraInfo.putAll(additionalInfo);

    // The launcher's additional_info extra is cast to a string HashMap and merged only when
    // present.
    HashMap<String, String> initialInfo = (HashMap<String, String>) getIntent()
        .getSerializableExtra("additional_info");
    if (initialInfo != null) {
      extraInfo.putAll(initialInfo);
    }

    extraInfo.putAll(additionalInfo);

    sendReport(screenshot, extraInfo);
  }

  private void showKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(view, 0);
    }
  }

  /**
   * Copies the input fields into description and phone; only the confirm button calls this.
   */
  private void readInputs() {
    description = descriptionInput.getText().toString();
    phone = phoneInput.getText().toString();
  }

  /**
   * Shows a short failure toast whenever the screenshot is null, so every caller that checks it
   * also reports the problem.
   */
  private boolean hasScreenshot() {
    if (screenshot == null) {
      Toast.makeText(this, ResourceIds.StringIds.err_bug_report_screenshot_failed,
          Toast.LENGTH_SHORT).show();

      return false;
    }

    return true;
  }

  /**
   * On the description page, Back returns to the image without storing the inputs; on the image
   * page, it closes the activity.
   */
  @Override
  public void onBackPressed() {
    if (mode == FeedbackMode.DESCRIPTION) {
      showPreviousPage();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Cancel finishes without sending, and OK submits only when a confirmed description exists.
   * Confirm stores the inputs before returning to the image; back does not store them.
   */
  @Override
  public void onClick(View view) {
    int i = view.getId();
    if (i == ResourceIds.ViewIds.buttonCancel) {
      finish();
    } else if (i == ResourceIds.ViewIds.buttonOk) {
      if (hasDescription()) {
        submitReport();
      }
    } else if (i == ResourceIds.ViewIds.buttonDescription) {
      showDescriptionPage();
    } else if (i == ResourceIds.ViewIds.buttonClean) {
      clearScreenshot();
    } else if (i == ResourceIds.ViewIds.button_back) {
      showPreviousPage();
    } else if (i == ResourceIds.ViewIds.button_confirm) {
      readInputs();
      showPreviousPage();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Path of the screenshot file supplied by the launching intent; it is decoded once, a few
    // lines below.
    filePath = getIntent().getStringExtra("filepath");
    setContentView(ResourceIds.LayoutIds.activity_feedback);
    paint = createPaint();

    screenshot = ScreenshotUtils.decodeBitmap(filePath);
    screenView = (CustomImageView) findViewById(ResourceIds.ViewIds.screenImageView);
    screenView.setImageDrawable(new BitmapDrawable(getResources(), screenshot));
    screenView.setDrawingCacheEnabled(true);
    screenView.setOnTouchListener(this);

    // Restored before the measure listener runs, so drawScreenshot reuses it and earlier strokes
    // survive recreation.
    if (savedInstanceState != null) {
      overlayBitmap = restoreOverlay(savedInstanceState);
    }

    // Once the image view reports its size, the overlay is built or reattached, and the view is
    // resized to the measured width and height.
    screenView.setOnMeasuredListener(new CustomImageView.OnMeasuredListener() {

      @Override
      public void onMeasured(int width, int height) {
        if (hasScreenshot()) {
          drawScreenshot(screenshot.getWidth(), screenshot.getHeight());
        }

        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) screenView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        screenView.setLayoutParams(layoutParams);
      }
    });

    // Runs after the screenshot is decoded, since the chosen orientation depends on its shape.
    lockOrientation();

    TextView textViewTitle = ((TextView) findViewById(ResourceIds.ViewIds.textViewTitle));
    textViewTitle.setText(getString(ResourceIds.StringIds.lbl_shake_bug_actionbar_title));

    Button buttonCancel = (Button) findViewById(ResourceIds.ViewIds.buttonCancel);
    buttonCancel.setOnClickListener(this);
    Button buttonOk = (Button) findViewById(ResourceIds.ViewIds.buttonOk);
    buttonOk.setOnClickListener(this);
    Button buttonDescription = (Button) findViewById(ResourceIds.ViewIds.buttonDescription);
    buttonDescription.setOnClickListener(this);
    Button buttonClean = (Button) findViewById(ResourceIds.ViewIds.buttonClean);
    buttonClean.setOnClickListener(this);

    descriptionSlider = (SlidingLayer) findViewById(ResourceIds.ViewIds.slidingLayer1);
    phoneSlider = (SlidingLayer) findViewById(ResourceIds.ViewIds.slidingLayer2);

    viewSwitcher = (ViewSwitcher) findViewById(ResourceIds.ViewIds.viewSwitcher);
    View descriptionPageBackButton = findViewById(ResourceIds.ViewIds.button_back);
    View descriptionPageConfirmButton = findViewById(ResourceIds.ViewIds.button_confirm);
    descriptionPageConfirmButton.setOnClickListener(this);
    descriptionPageBackButton.setOnClickListener(this);

    descriptionInput = (EditText) findViewById(ResourceIds.ViewIds.description);
    phoneInput = (EditText) findViewById(ResourceIds.ViewIds.telephone_input);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The sliders open shortly after the activity becomes visible.
    handler.postDelayed(showRunnable, RESUME_DELAY);
  }

  /**
   * Only the overlay is preserved here, through a cache file; description and phone are not
   * written to the bundle.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    String bitmapFilename = saveBitmapToCache(overlayBitmap);
    outState.putString(KEY_OVERLAY, bitmapFilename);
  }

  /**
   * Touches are ignored until drawScreenshot has created a canvas. Up or cancel schedules the
   * sliders to reopen after one second without removing a pending hide, so a quick tap still
   * closes them at 100 ms before they reopen.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int action = event.getAction();

    if (canvas == null) {
      return false;
    }

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        lastY = event.getY();

        // Removes every pending show and hide, so sliders scheduled to reopen stay closed while a
        // new stroke starts.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        handler.postDelayed(showRunnable, SHOW_DELAY);
        break;
      case MotionEvent.ACTION_MOVE:
        touchX = event.getX();
        touchY = event.getY();

        canvas.drawLine(lastX, lastY, touchX, touchY, paint);
        screenView.invalidate();

        lastX = touchX;
        lastY = touchY;
        break;
    }

    return true;
  }

  /**
   * Both callers pass the screenshot's own size, so the overlay matches it pixel for pixel. A
   * missing or recycled overlay is replaced by a new one holding the screenshot drawn at the
   * identity matrix. An overlay restored from cache gets a new canvas, and a mutable copy first if
   * needed, because a Canvas needs a mutable bitmap. In both cases the view is then pointed at the
   * overlay.
   */
  public void drawScreenshot(int width, int height) {
    if (overlayBitmap == null || overlayBitmap.isRecycled()) {
      overlayBitmap = Bitmap.createBitmap(width, height, screenshot.getConfig());
      canvas = new Canvas(overlayBitmap);
      matrix = new Matrix();
      canvas.drawBitmap(screenshot, matrix, paint);
    } else if (canvas == null) {
      if (!overlayBitmap.isMutable()) {
        overlayBitmap = overlayBitmap.copy(screenshot.getConfig(), true);
      }
      canvas = new Canvas(overlayBitmap);
    }

    screenView.setImageBitmap(overlayBitmap);
  }

  /**
   * Which page of the view switcher is showing.
   */
  private enum FeedbackMode {
    IMAGE,
    DESCRIPTION
  }
}
