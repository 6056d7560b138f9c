// Stand-in for me.dm7.barcodescanner.zbar.ZBarScannerView of the barcodescanner (ZBar) library, which no
// registry serves. The camera preview and the native decoder are not available in this build: the view keeps
// the scanner's state (camera started, preview running, flash, frame styling) and hands results to its handler
// only through deliverResult, so codes typed in by hand or read over NFC take the same path as a scan.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean cameraStarted;
    private boolean previewing;
    private boolean flash;
    private boolean laserEnabled = true;
    private int borderLineLength;
    private int maskColor;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public ZBarScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
        previewing = true;
    }

    public void stopCamera() {
        previewing = false;
        cameraStarted = false;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewing = cameraStarted;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * Passes a decoded code to the handler while the preview runs, then pauses the preview as the
     * library does after each result.
     */
    public void deliverResult(Result result) {
        ResultHandler handler = resultHandler;
        if (!previewing || handler == null) {
            return;
        }
        previewing = false;
        handler.handleResult(result);
    }

    public void setFlash(boolean flag) {
        flash = flag;
    }

    public boolean getFlash() {
        return flash;
    }

    public void setLaserEnabled(boolean enabled) {
        laserEnabled = enabled;
    }

    public void setBorderLineLength(int length) {
        borderLineLength = length;
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }
}
