/*
 * Shows a camera preview on a SurfaceView with rounded corners. The constructor fixes the surface
 * buffer size and registers this view for surface callbacks. When the surface is created, a
 * rounded-rect path of the view's size is built, and dispatchDraw clips every draw to it. When the
 * surface changes, it is handed to the CameraPreview, which is then started; surfaceDestroyed only
 * logs and does not stop the camera.
 */
package lt.telnolor.tasker.core.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import lt.telnolor.tasker.core.camera.CameraPreview;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

@SuppressLint("ViewConstructor")
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = CameraPreviewView.class.getSimpleName();

    private final CameraPreview camera;
    private SurfaceHolder holder;
    final Path clipPath = new  Path();

    public CameraPreviewView(Context context, CameraPreview camera, Point size) {
        super(context);
        this.camera = camera;
        this.holder = getHolder();
        // The buffer keeps this size whatever size the view is laid out at, so the compositor
        // scales the preview to fit the view.
        holder.setFixedSize(size.x, size.y);
        holder.addCallback(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The corner radius is 7 dp in pixels, for example 17.5 px at density 2.5.
        float rounding = getContext().getResources().getDisplayMetrics().density * 7;
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), rounding, rounding, Path.Direction.CW);

    }

    /**
     * The camera is started only once a surface exists and its width and height are known. It runs
     * again on every later size or format change.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // when preview size is known and surface is ready, surfaceChanged will be launched
        if (this.holder.getSurface() == null) {
            // view is not ready yet, we can do nothing
            return;
        }
        //now when surface is ready, tell camera to use it
        camera.setSurface(holder, width, height);
        camera.start();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TaskLog.debugTagged(TAG, "destroy camera surface holder");
    }



}
