/*
 * Records scans of place codes for a user. scanCode parses an address from the code and looks up a
 * matching place, then creates a scan record, updates an unscanned one, or reports that the place
 * was already scanned, giving feedback through toasts. Dependencies are injected through the app
 * component in the constructor. The session supplies the user id stamped on each record, and when
 * no user is logged in the write is skipped. isValidCode runs the same place lookup without
 * writing anything.
 */
package lt.telnolor.tasker.core.scan;

import android.app.Activity;
import android.location.Location;
import android.widget.Toast;

import app.task.repository.MaterialBase;
import org.threeten.bp.OffsetDateTime;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.android.permission.delegate.PlainPermissionDelegate;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.PlaceEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

/**
 * This class handles place(point) scan code processing
 */
@Deprecated
public class PlaceScanner {
    @javax.inject.Inject
    PlaceRecordRepository placeRecordRepo;
    @javax.inject.Inject
    PlaceRepository placeRepo;
    @javax.inject.Inject
    MaterialBase codeParser;
    @javax.inject.Inject
    LocationTracker locationSource;
    @javax.inject.Inject
    AccountSession session;
    public String className = PlaceScanner.class.getName();
    private final Activity activity;
    RxPermissionWrapper scanner;


    public PlaceScanner(Activity activity) {
        this.activity = activity;
        // Injection must run here, before scanCode or isValidCode use the repositories and the
        // parser.
        AppComponentFactory.getComponent(activity).inject(this);
        scanner = new PlainPermissionDelegate(activity);
    }



    private void recordScan(PlaceEntity place, String code){
        PlaceRecordEntity scan = insertScanRecord(place, code);
    }

    /**
     * The scanned code arrives as taskGuid and is stored as the record's task guid. Created,
     * updated and scan time all get the same instant, and a random UUID becomes the record guid.
     * Returns null without inserting when no user is logged in.
     */
    private PlaceRecordEntity insertScanRecord(PlaceEntity place, String taskGuid) {
        String userId;
        OffsetDateTime currentTime;
        try {
            userId = session.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            return null;
        }

        currentTime = OffsetDateTime.now();
        PlaceRecordEntity record = new PlaceRecordEntity();
        record.setIsScanned(true);
        record.setPlaceGuid(place.getGuid());
        record.setScanTime(currentTime);
        record.setUpdated(currentTime);
        record.setCreated(currentTime);
        record.setTaskGuid(taskGuid);
        record.setUserGuid(userId);
        record.setDeleted(false);
        //first scan
        record.setGuid(AppUtils.randomUuid());;
        record.setDataCreated();
        return placeRecordRepo.insert(record);
    }

    /**
     * Marks an existing record as scanned again with a new scan and update time, the current user
     * and the place guid, clears the deleted flag and saves it. Returns null without saving when
     * no user is logged in.
     */
    private PlaceRecordEntity updateScanRecord(PlaceEntity place, PlaceRecordEntity record) {
        String userGuid;
        OffsetDateTime now;
        try {
            userGuid = session.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            return null;
        }
        now = OffsetDateTime.now();
        record.setIsScanned(true);
        record.setScanTime(now);
        record.setUpdated(now);
        record.setDataModified();
        record.setPlaceGuid(place.getGuid());
        record.setUserGuid(userGuid);
        record.setDeleted(false);
        placeRecordRepo.update(record);
        return record;
    }

    /**
     * Coordinates are written only for a non-null location, but the update time and the modified
     * flag are set and the record is saved in both cases.
     */
    private void updateLocation(PlaceRecordEntity record,  Location location) {
        OffsetDateTime now = OffsetDateTime.now();
        if (location != null) {
            record.setLatitude(location.getLatitude());
            record.setLongitude(location.getLongitude());
        }

        record.setUpdated(now);
        record.setDataModified();
        placeRecordRepo.update(record);
    }

    private void rescan(PlaceEntity place, PlaceRecordEntity record){
        updateScanRecord(place, record);
    }


    public void scanCode(String userGuid, String code){
        String parsedAddress = codeParser.parseAddress(code);
        PlaceEntity place = placeRepo.findByNameAndAddress(userGuid, parsedAddress);
        if(place != null){
            // Records are matched by place guid and the raw code, not by the parsed address.
            PlaceRecordEntity record = placeRecordRepo.findRecord(place.getGuid(), code);
            if(record == null){
                recordScan(place, code);
            }else{
                if(record.getIsScanned()){
                    String message = activity.getString(R.string.err_place_already_scanned);
                    // Appends the formatted scan time when one is stored; with a null scan time
                    // the toast shows only the already-scanned message.
                    String details = record.getScanTime() != null ? " " + activity.getString(R.string.err_place_scanned_time) + ": "
                            + DateTimeFormats.dateTimeMinutesFormatter().format(record.getScanTime()) : "";
                    String msg = message + details;
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }else {
                    rescan(place, record);
                }
            }
            // Shown after any of the three branches, so the already-scanned case shows two toasts:
            // the warning and then this one.
            Toast.makeText(activity, R.string.msg_scan_code_valid_for_client, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity, R.string.msg_scan_code_not_valid_for_client, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same parse-and-lookup as scanCode; returns true exactly when a place matches the user and
     * the parsed address.
     */
    public boolean isValidCode(String userGuid, String code){
        String parsedAddress = codeParser.parseAddress(code);
        return placeRepo.findByNameAndAddress(userGuid, parsedAddress) != null;
    }


}
