package lt.telnolor.tasker.core.travel;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

/**
 * Controls for travel module
 */
public interface TravelControls {

    /**
     * To start or stop task travelling
     *
     * @param guid
     *      Task guid
     */
    @SuppressLint("CheckResult")
    void toggleTravel(String guid);

    /**
     * To start or stop task travelling and inject callback to be called
     * when all location tracking is done
     *
     * @param guid
     *      Task guid
     *
     * @param trackingCallback
     *      Notified when location tracking is done
     */
    @Deprecated
    void toggleTravelWithCallback(String guid, @Nullable TravelCallback trackingCallback);
}
