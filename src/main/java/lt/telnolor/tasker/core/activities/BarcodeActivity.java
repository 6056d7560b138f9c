package lt.telnolor.tasker.core.activities;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import app.logging.Logger;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivity;
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest;
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult;
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType;

/**
 * Scanner entry of the older screens. The scan itself runs in BarcodeScannerActivity; this screen
 * hands the code back under "key_barcode_scanned", the extra the older callers read. Extra
 * "scan_type" 1 scans a place of the task given in "task_id"; anything else fills a code.
 */
public class BarcodeActivity extends BaseTaskActivity {
    public static final String KEY_BARCODE_SCANNED = "key_barcode_scanned";
    public static final String KEY_SCAN_TYPE = "scan_type";
    /**
     * Only results with this request code are handled.
     */
    private static final int REQUEST_SCAN = 4201;

    /**
     * Package-visible so BarcodeActivityMembersInjector can write it. onActivityResult reads it
     * without a null check.
     */
    Logger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponentFactory.getComponent(this).injectBarcodeActivity(this);
        super.onCreate(savedInstanceState);
        // After recreation the scanner is already open and its result still arrives here.
        if (savedInstanceState == null) {
            // Only PLACESCAN's exact code gives a place scan; any other value gives FILLCODE.
            ScannerType type = getIntent().getIntExtra(KEY_SCAN_TYPE, 0) == ScannerType.PLACESCAN.getCode()
                    ? ScannerType.PLACESCAN : ScannerType.FILLCODE;
            // The guid is null when no "task_id" extra was given.
            ScannerRequest request = new ScannerRequest(type, getGuid(), new HashMap<String, String>());
            Intent intent = new Intent(this, BarcodeScannerActivity.class);
            startActivityForResult(ScannerRequest.Factory.putInto(intent, request), REQUEST_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes leave this screen open.
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        ScannerResult result = ScannerResult.Factory.fromIntent(data);
        // A cancel, missing data or a missing code all end as RESULT_CANCELED.
        if (resultCode == RESULT_OK && result != null && result.getCode() != null) {
            logger.debug(TAG, "code scanned");
            setResult(RESULT_OK, new Intent().putExtra(KEY_BARCODE_SCANNED, result.getCode()));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Always finishes once the scanner answers, with either result.
        finish();
    }
}
