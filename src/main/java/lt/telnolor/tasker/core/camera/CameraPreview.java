/*
 * Declares the camera preview operations shared by the two camera implementations below, plus the
 * callback they use to deliver zbar frames and report failures.
 */
package lt.telnolor.tasker.core.camera;

import android.graphics.Point;
import android.view.SurfaceHolder;

import net.sourceforge.zbar.Image;

public interface CameraPreview {
  Point getSize();

  void setSurface(SurfaceHolder holder, int format, int height);

  void stop();

  void setTorch(boolean enable);

  void start();

  void release();

  interface PreviewListener {
    void onFrame(Image barcode);

    void onError();
  }
}
