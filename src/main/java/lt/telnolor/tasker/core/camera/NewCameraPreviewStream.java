/*
 * Drives the back camera through the camera2 API so that one capture session feeds both a display
 * surface and an ImageReader whose luminance plane reaches the listener as zbar Y800 images. The
 * constructor picks a frame size, opens the camera asynchronously and creates the reader. The
 * preview starts only once the device has opened and start() has been called, whichever happens
 * last. A handler reissues the repeating request every SCAN_INTERVAL_MS, which retriggers
 * autofocus. The started and released flags handle calls that arrive before the asynchronous
 * camera callbacks, and failures go through fail() to the listener's onError.
 */
package lt.telnolor.tasker.core.camera;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import app.logging.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NewCameraPreviewStream implements CameraPreview {
  private static final String TAG = NewCameraPreviewStream.class.getSimpleName();

  /**
   * The same format is used to query supported output sizes and to create the reader, so the
   * chosen size is one the reader format supports.
   */
  private static final int IMAGE_FORMAT = ImageFormat.YUV_420_888;
  private static final String FORMAT_Y800 = "Y800";
  private static final int FLASH_OFF_VALUE = CameraMetadata.FLASH_MODE_OFF;
  public static final int SCAN_INTERVAL_MS = 3000;
  /**
   * Floor on frame area: 480 * 1000 = 480,000 pixels.
   */
  private static final int MIN_PIXELS = 480 * 1000;

  @NonNull
  private final CameraManager cameraManager;
  @NonNull
  private final Logger logger;
  @NonNull
  private final CameraPreview.PreviewListener listener;
  /**
   * The camera2 callbacks below are registered with a null handler, which the library dispatches
   * on the calling thread's looper.
   */
  @NonNull
  private final Handler handler = new Handler();

  @Nullable
  private Size previewSize;
  @Nullable
  private CameraDevice camera;
  @Nullable
  private CameraCaptureSession session;

  private SurfaceHolder surfaceHolder;
  private ImageReader imageReader;

  /**
   * started mirrors start()/stop(); released is set by release() and makes a camera that opens
   * afterwards close at once.
   */
  private boolean started = false;
  private boolean released = false;
  private boolean torchOn = false;

  /**
   * If the camera cannot be accessed or a back camera or its size data is missing, fail() is
   * called and construction returns with camera, and possibly previewSize and imageReader, left
   * null; getSize() then reports 0x0.
   */
  public NewCameraPreviewStream(
      @NonNull CameraManager cameraManager,
      @NonNull Logger logger,
      @NonNull Size surfaceSize,
      @NonNull PreviewListener listener
  ) {

    this.cameraManager = cameraManager;
    this.logger = logger;
    this.listener = listener;

    logger.info(TAG, "Using new camera API");

    try {
      String cameraId = getBackCameraId();

      previewSize = chooseSize(cameraId, surfaceSize);
      logger.info(TAG, String.format(Locale.US, "Using a frame of %dx%d pixels", previewSize.getWidth(), previewSize.getHeight()));

      // Opening is asynchronous; deviceCallback.onOpened later hands the device to onCameraReady.
      cameraManager.openCamera(cameraId, deviceCallback, null);

      // Reader frames match previewSize exactly, which the Y-plane size check in imageListener
      // relies on.
      imageReader = ImageReader.newInstance(
          previewSize.getWidth(),
          previewSize.getHeight(),
          IMAGE_FORMAT,
          2 // max images
      );

      imageReader.setOnImageAvailableListener(imageListener, null);

    } catch (CameraAccessException | MissingCameraDataException e) {
      fail("could not open camera " + e.getMessage());
    }
  }

  /**
   * Builds a new preview request that targets both the display surface and the reader, so frames
   * are scanned while they are shown; camera, surfaceHolder and imageReader must all be set.
   * Calling it again replaces the session's repeating request, which is how torch changes and the
   * periodic autofocus trigger take effect.
   */
  private void startRepeatingRequest(@NonNull CameraCaptureSession session) {

    try {
      CaptureRequest.Builder builder
          = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

      builder.addTarget(surfaceHolder.getSurface());
      builder.addTarget(imageReader.getSurface());

      builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
      // The autofocus trigger is part of the repeating request, so each rebuild, every
      // SCAN_INTERVAL_MS through repeatRunnable, starts a new focus scan.
      builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
      builder.set(CaptureRequest.FLASH_MODE, torchOn ? CaptureRequest.FLASH_MODE_TORCH : FLASH_OFF_VALUE);

      session.setRepeatingRequest(builder.build(), null, null);

      // Stored only after the request succeeds, so setTorch and repeatRunnable act only on a
      // running session.
      this.session = session;
      logger.info(TAG, "session started");

    } catch (CameraAccessException e) {
      fail("could not start session " + e.getMessage());
    }
  }

  private void closeImageReader() {
    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }
  }

  private void scheduleRepeat() {
    handler.postDelayed(repeatRunnable, SCAN_INTERVAL_MS);
  }

  /**
   * Reposts itself every SCAN_INTERVAL_MS until cancelRepeat removes it; while no session exists
   * it just waits for the next tick.
   */
  private Runnable repeatRunnable = new Runnable() {
    @Override
    public void run() {
      if (session != null) {
        startRepeatingRequest(session);
      }
      handler.postDelayed(this, SCAN_INTERVAL_MS);
    }
  };

  private void startPreview() {
    logDebug("start requested");
    // Both conditions are needed because the camera opens asynchronously: onCameraReady and
    // start() each call here, and only the later of the two creates the session.
    if (camera != null && started) {
      logDebug("starting preview");
      try {
        // A request may only target surfaces the session was configured with, so both outputs are
        // listed here.
        camera.createCaptureSession(
            Arrays.asList(surfaceHolder.getSurface(), imageReader.getSurface()),
            sessionCallback,
            null
        );

        scheduleRepeat();

      } catch (CameraAccessException e) {
        fail("could not start session " + e.getMessage());
      }
    }
  }

  private void cancelRepeat() {
    handler.removeCallbacks(repeatRunnable);
  }


  /**
   * A disconnect or device error is reported through fail(); the device stays referenced until
   * release().
   */
  private final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {
    @Override
    public void onOpened(@NonNull CameraDevice camera) {
      logger.info(TAG, "camera available");
      onCameraReady(camera);
    }

    @Override
    public void onDisconnected(@NonNull CameraDevice camera) {
      fail("camera disconnected");
    }

    @Override
    public void onError(@NonNull CameraDevice camera, int error) {
      fail("camera error " + error);
    }
  };

  private final CameraCaptureSession.StateCallback sessionCallback
      = new CameraCaptureSession.StateCallback() {

    @Override
    public void onConfigured(@NonNull CameraCaptureSession session) {
      // stop() may have run while configuration was pending; in that case the session is left idle
      // and is not stored.
      if (!started) return;

      logger.info(TAG, "camera configured");

      startRepeatingRequest(session);
    }

    @Override
    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
      fail("Camera configuration failed");
    }
  };

  private final ImageReader.OnImageAvailableListener imageListener
      = new ImageReader.OnImageAvailableListener() {

    @Override
    public void onImageAvailable(ImageReader reader) {

      logDebug("image available");

      // Takes the newest queued frame and discards older ones; null means no frame was pending.
      final android.media.Image frame = reader.acquireLatestImage();

      if (frame == null) {
        logDebug("image was null");
        return;
      }

      try {
        int width = reader.getWidth();
        int height = reader.getHeight();
        net.sourceforge.zbar.Image image = new net.sourceforge.zbar.Image(width, height, FORMAT_Y800);

        // Plane 0 of YUV_420_888 is luminance, the 8-bit greyscale layout that Y800 describes.
        ByteBuffer buffer = frame.getPlanes()[0].getBuffer(); // get Y plane

        int remaining = buffer.remaining();
        int expected = width * height;

        // The copy expects a plane of exactly width*height bytes, for example 1280x720 gives
        // 921,600; any other size is reported through fail() and the frame is skipped.
        if (remaining != expected) {
          fail(
              String.format(Locale.US, "image buffer size was %d, expected %d", buffer.remaining(), expected)
                  + "\nimage size is most likely incorrectly configured"
          );
          return;
        }

        // Copied into an owned array because the buffer belongs to the frame, which is closed in
        // finally right after.
        byte[] data = new byte[buffer.remaining()];

        buffer.get(data);

        image.setData(data);
        listener.onFrame(image);

      } finally {
        // Closing returns the buffer to the reader; once two images are held, the reader delivers
        // no new frames.
        frame.close();
      }
    }
  };

  /**
   * Only logs and notifies; it does not stop or release anything itself.
   */
  private void fail(String text) {
    logger.info(TAG, text);
    listener.onError();
  }

  private static void throwMissingData() throws MissingCameraDataException {
    throw new MissingCameraDataException("could not load camera output data");
  }

  /**
   * Returns true only when a back camera exists and reports the FULL or LIMITED hardware level; a
   * LEGACY or missing level, or an access error, gives false.
   */
  public static boolean isSupported(CameraManager cameraManager) {
    try {

      String camera = NewCameraPreviewStream.findBackCameraId(cameraManager);

      if (camera == null) {
        return false;
      }

      Integer support = cameraManager
          .getCameraCharacteristics(camera)
          .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

      if (support == null) {
        return false;
      }

      return support == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
          || support == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED;

    } catch (CameraAccessException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Returns the first back-facing id in the manager's list order, or null when none exists.
   */
  @Nullable
  public static String findBackCameraId(CameraManager cameraManager) throws CameraAccessException {
    for (String id : cameraManager.getCameraIdList()) {
      if (isBackFacing(cameraManager, id)) {
        return id;
      }
    }
    return null;
  }

  @NonNull
  private Size chooseSize(String cameraId, Size surfaceSize)
      throws CameraAccessException, MissingCameraDataException {

    // The minimum area is a quarter of the surface area but never below MIN_PIXELS; for example, a
    // 1080x1920 surface gives 2,073,600 / 4 = 518,400.
    int minPixels = Math.max(surfaceSize.getHeight() * surfaceSize.getWidth() / 4, MIN_PIXELS);

    StreamConfigurationMap map = cameraManager
        .getCameraCharacteristics(cameraId)
        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

    if (map == null) {
      throwMissingData();
    }

    Size[] sizes = map.getOutputSizes(IMAGE_FORMAT);

    if (sizes == null || sizes.length == 0) {
      throwMissingData();
    }

    // Sorted ascending by area, so the loop returns the smallest size meeting minPixels; with
    // 640x480 (307,200) and 1280x720 (921,600) against 518,400, it picks 1280x720.
    Arrays.sort(sizes, AREA_ORDER);

    logDebug("Supported resolutions: [" + TextUtils.join(",", sizes) + "]");

    for (Size foundSize : sizes) {
      if (area(foundSize) >= minPixels) {
        return foundSize;
      }
    }

    // When no size reaches minPixels, the largest available size is used.
    return sizes[sizes.length - 1];
  }


  private static final Comparator<Size> AREA_ORDER = new Comparator<Size>() {
    @Override
    public int compare(Size a, Size b) {
      return area(a) - area(b);
    }
  };


  private static int area(Size size) {
    return size.getWidth() * size.getHeight();
  }

  private static boolean isBackFacing(
      CameraManager cameraManager,
      String cameraId
  ) throws CameraAccessException {
    Integer cameraFacing = cameraManager.getCameraCharacteristics(cameraId)
        .get(CameraCharacteristics.LENS_FACING);

    return cameraFacing != null && cameraFacing == CameraCharacteristics.LENS_FACING_BACK;
  }

  @NonNull
  private String getBackCameraId() throws CameraAccessException, MissingCameraDataException {
    String id = findBackCameraId(cameraManager);
    if (id == null) {
      throw new MissingCameraDataException("could not find back facing camera");
    }
    return id;
  }

  private void logDebug(String text) {
    logger.debug(TAG, text);
  }

  private void logError(String text, Throwable throwable) {
    logger.debugWithThrowable(TAG, text, throwable);
  }

  /**
   * If release() came before the camera finished opening, the device is closed at once instead of
   * starting a preview.
   */
  private void onCameraReady(CameraDevice camera) {
    this.camera = camera;
    if (released) {
      release();
    } else {
      startPreview();
    }
  }


  /**
   * Reports 0x0 when construction failed before a size was chosen.
   */
  @Override
  public Point getSize() {
    int width = this.previewSize != null ? this.previewSize.getWidth() : 0;
    int height = this.previewSize != null ? this.previewSize.getHeight() : 0;
    return new Point(width, height);
  }

  /**
   * Must be called before the preview starts, because startPreview and startRepeatingRequest read
   * the holder's surface.
   */
  @Override
  public void setSurface(SurfaceHolder holder, int format, int height) {
    logDebug("preview surface send");
    this.surfaceHolder = holder;
  }

  /**
   * Aborts in-flight captures and drops the session without closing the device, so a later start()
   * builds a new session on the same camera; abort errors are only logged.
   */
  @Override
  public void stop() {
    logDebug("stop requested");

    this.started = false;
    if (session != null) {
      logDebug("stopping preview");
      try {
        session.abortCaptures();
      } catch (CameraAccessException|IllegalStateException err) {
        logError("failure while stopping preview", err);
      }
      session = null;
    }
    cancelRepeat();
  }

  /**
   * The flag is kept even without a session and is applied by the next request that
   * startRepeatingRequest builds.
   */
  @Override
  public void setTorch(boolean enable) {
    this.torchOn = enable;

    if (session != null) {
      startRepeatingRequest(session);
    }
  }

  @Override
  public void start() {
    logDebug("start requested");
    this.started = true;
    startPreview();
  }

  /**
   * May be called before the camera opens: the released flag makes onCameraReady close the device
   * when it arrives. The reader is closed here as well.
   */
  @Override
  public void release() {
    logDebug("release requested");
    released = true;
    stop();
    if (camera != null) {
      logDebug("releasing");
      camera.close();
      camera = null;
    }
    closeImageReader();
  }

  private static class MissingCameraDataException extends Exception {
    public MissingCameraDataException(String text) {
      super(text);
    }
  }
}
