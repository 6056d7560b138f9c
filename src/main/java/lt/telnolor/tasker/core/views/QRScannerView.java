/*
 * Lets the scan screen pass its SelectionListener where the scanner expects a ResultHandler. Both
 * setResultHandler and resumeCameraPreview wrap the listener, and the wrapper forwards each
 * decoded Result to onItemSelected.
 */
package lt.telnolor.tasker.core.views;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Barcode scanner view of the scan screen; each decoded code goes to its {@link SelectionListener}.
 */
public class QRScannerView extends ZBarScannerView {

    public QRScannerView(Context context) {
        super(context);
    }

    public QRScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(final SelectionListener listener) {
        setResultHandler(toHandler(listener));
    }

    /**
     * Called after a result is handled so the scanner decodes again; each call builds a new
     * wrapper.
     */
    public void resumeCameraPreview(final SelectionListener listener) {
        resumeCameraPreview(toHandler(listener));
    }

    private static ResultHandler toHandler(final SelectionListener listener) {
        return new ResultHandler() {
            @Override
            public void handleResult(Result rawResult) {
                listener.onItemSelected(rawResult);
            }
        };
    }
}
