/*
 * Locks an activity to the orientation it is showing right now, and can release that lock again.
 * applyCurrentRotation reads the display rotation and configuration and asks ScreenRotation for
 * the device's natural orientation. It passes both to setOrientation, which picks the matching
 * fixed screen orientation. unlockOrientation hands control back to the sensor. Rotation or mode
 * values that match no case are not applied but are reported through logUnsupportedOrientation.
 */
package lt.telnolor.tasker.core.android;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import lt.telnolor.tasker.core.utils.logging.TaskLog;

import static android.content.Context.WINDOW_SERVICE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

@SuppressWarnings("ALL")
public class ActivityOrientation {
    private static final String logTag = "o";

    /**
     * Called from every default branch of setOrientation. An unmatched value leaves the requested
     * orientation unchanged and only writes an info-level crash-reporting log entry.
     */
    static void logUnsupportedOrientation() {
        TaskLog.logToCrashlytics(
                Log.INFO,
                logTag,
                "Should not be executed ever (maybe Constants have been changed by google)"
        );
    }

    /**
     * orientationMode is the device's natural orientation, as returned by
     * ScreenRotation.getOrientationMode, not the current one. rotation is a Surface.ROTATION_*
     * value measured from that natural position. A null activity does nothing.
     */
    static void setOrientation(Activity currentActivity, int rotation, int orientationMode) {
        if (currentActivity == null) return;
        switch (orientationMode) {
            case ORIENTATION_LANDSCAPE: {
                // horizontal
                switch (rotation) {
                    // On a natural-landscape device, rotation 0 shows landscape, 90 reverse
                    // portrait, 180 reverse landscape and 270 portrait. Each branch requests
                    // exactly what is on screen, so the view stops rotating without visibly
                    // flipping.
                    case Surface.ROTATION_0: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    }
                    case Surface.ROTATION_90: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        break;
                    }

                    case Surface.ROTATION_180: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                        break;
                    }

                    case Surface.ROTATION_270: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    }
                    default: {
                        logUnsupportedOrientation();
                    }

                }
                break;
            }

            // On a natural-portrait device the mapping shifts by one step: rotation 90 is fixed as
            // landscape and 270 as reverse landscape.
            case ORIENTATION_PORTRAIT: {

                // vertical
                switch (rotation) {
                    case Surface.ROTATION_0: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                        break;

                    }
                    case Surface.ROTATION_90: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);

                        break;
                    }

                    case Surface.ROTATION_180: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_PORTRAIT);

                        break;
                    }

                    case Surface.ROTATION_270: {
                        currentActivity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;
                    }
                    default: {
                        logUnsupportedOrientation();
                    }
                }
                break;
            }
            // Reached, for example, when ScreenRotation returns 0 because the configuration was
            // neither portrait nor landscape.
            default: {
                logUnsupportedOrientation();
            }
        }


    }

    /**
     * The rotation passed here and the one ScreenRotation reads come from the same WindowManager,
     * so both describe the same display. A null activity does nothing.
     */
    public static void applyCurrentRotation(Activity currentActivity) {
        if (currentActivity == null) return;

        WindowManager windowManager = (WindowManager) currentActivity.getSystemService(WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        Configuration configuration = currentActivity.getResources().getConfiguration();

        setOrientation(
                currentActivity,
                rotation,
                new ScreenRotation(windowManager, configuration).getOrientationMode()
        );

    }


    /**
     * Undoes any lock set by setOrientation by letting the orientation sensor decide again; null
     * is ignored.
     */
    public static void unlockOrientation(Activity activity) {
        if (activity == null) return;
        activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR);
    }
}
