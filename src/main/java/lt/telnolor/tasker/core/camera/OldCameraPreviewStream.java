/*
 * Wraps a caller-supplied legacy Camera: it keeps the camera's current preview size, attaches the
 * preview to a given surface and hands every preview frame to the listener as a zbar Y800 image.
 * start() begins the preview, frame delivery and an autofocus loop. In that loop each finished
 * focus schedules another one second later while focusEnabled stays true. stop() ends the loop and
 * the preview, release() also frees the camera, and errors reach the listener's onError.
 */
package lt.telnolor.tasker.core.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger;

import net.sourceforge.zbar.Image;

public class OldCameraPreviewStream implements CameraPreview {
  private static final String TAG = "b";
  @NonNull
  private final Handler handler = new Handler();
  @NonNull
  private final Logger logger;
  @NonNull
  private final CameraPreview.PreviewListener listener;
  private final Camera camera;
  private Point previewSize;

  private boolean focusEnabled;

  /**
   * Reads the current preview size on every frame and wraps the raw bytes as a Y800 image of that
   * size.
   */
  private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

      Camera.Parameters parameters = camera.getParameters();
      Camera.Size size = parameters.getPreviewSize();

      Image barcode = new Image(size.width, size.height, "Y800");
      barcode.setData(data);

      listener.onFrame(barcode);
    }
  };


  /**
   * A null camera is reported to the listener during construction, before the caller holds the
   * object, and leaves the size at 0x0.
   */
  public OldCameraPreviewStream(
      @Nullable Camera camera,
      @NonNull Logger logger,
      @NonNull PreviewListener listener
  ) {

    this.logger = logger;

    logger.info(TAG, "Using old camera API");

    this.camera = camera;
    this.listener = listener;

    if (camera == null) {
      listener.onError();
      logger.info(TAG, "Could not open camera");
      previewSize = new Point(0, 0);
    } else {
      Camera.Size size = chooseSize(camera);
      previewSize = new Point(size.width, size.height);
    }
  }

  /**
   * Picks nothing: it logs the supported sizes and returns whatever preview size the camera is
   * already configured with.
   */
  private Camera.Size chooseSize(Camera camera) {

    log(describeSizes(camera));

    Camera.Parameters parameters = camera.getParameters();
    Camera.Size size = parameters.getPreviewSize();

    log("Using size " + size.width + "x" + size.height);

    return size;
  }

  private String describeSizes(Camera camera) {
    StringBuilder sb = new StringBuilder("Available preview sizes [");
    String text = "";
    for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
      sb.append(text).append(size.width).append("x").append(size.height);
      text = ", ";
    }
    return sb.append("]").toString();
  }

  private void log(String s) {
    logger.info(TAG, s);
  }

  private void releaseCamera() {
    if (camera != null) {
      camera.release();
    }
  }

  /**
   * The callback is cleared first so no frame reaches the listener during or after stopPreview; an
   * IllegalStateException here is ignored.
   */
  private void stopCamera() {
    if (camera == null) return;

    try {
      camera.setPreviewCallback(null);
      camera.stopPreview();
    } catch (IllegalStateException ignored) {
    }
  }

  @Override
  public Point getSize() {
    return previewSize;
  }

  /**
   * The orientation is fixed at 0 degrees before the holder is attached; any failure goes to
   * onError.
   */
  @Override
  public void setSurface(SurfaceHolder surface, int format, int height) {
    try {
      camera.setDisplayOrientation(0);
      camera.setPreviewDisplay(surface);
    } catch (Exception error) {
      logger.info(TAG, "Could not send preview display");
      error.printStackTrace();
      listener.onError();
    }
  }

  @Override
  public void stop() {
    this.focusEnabled = false;
    handler.removeCallbacks(focusRunnable);
    stopCamera();
  }

  @Override
  public void setTorch(boolean enable) {
    Camera.Parameters parameters = this.camera.getParameters();

    parameters.setFlashMode(enable ?
        Camera.Parameters.FLASH_MODE_TORCH :
        Camera.Parameters.FLASH_MODE_OFF);

    this.camera.setParameters(parameters);
  }

  /**
   * focusEnabled is set before autoFocus so the loop started here keeps running; a failure at any
   * step is reported through onError.
   */
  @Override
  public void start() {
    this.focusEnabled = true;
    try {
      camera.startPreview();
      camera.setPreviewCallback(previewCallback);
      camera.autoFocus(autoFocusCallback);
    } catch (Exception error) {
      logger.info(TAG, "Could not start preview");
      listener.onError();
    }
  }

  /**
   * stop() runs first so the focus loop and frame callback end before the camera is released.
   */
  @Override
  public void release() {
    stop();
    releaseCamera();
  }

  /**
   * Schedules the next focus pass 1000 ms after each one finishes, whether or not it succeeded.
   */
  private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
      handler.postDelayed(focusRunnable, 1000);
    }
  };

  /**
   * Checks focusEnabled when it runs, since stop() may clear it after the post; an exception from
   * autoFocus ends the loop because no new callback is queued.
   */
  private Runnable focusRunnable = new Runnable() {
    @Override
    public void run() {
      try {
        if (focusEnabled) {
          camera.autoFocus(autoFocusCallback);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
}
