/*
 * Works out a device's natural orientation from the current display rotation and the
 * configuration's orientation. ActivityOrientation uses the result to choose a fixed screen
 * orientation.
 */
package lt.telnolor.tasker.core.android;

import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Objects;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

public class ScreenRotation {
    private WindowManager windowManager;
    private Configuration configuration;

    /**
     * Both arguments are required; a null one throws NullPointerException with the given message.
     */
    public ScreenRotation(WindowManager windowManager,
                          Configuration configuration) {
        Objects.requireNonNull(windowManager, "provided windowManager is null");
        Objects.requireNonNull(configuration, "provided config is null");
        this.windowManager = windowManager;
        this.configuration = configuration;
    }

    /**
     * The rotation is read on each call, while the configuration is the one passed in. A phone at
     * rotation 90 showing landscape, or at rotation 0 showing portrait, is natural portrait. A
     * tablet at rotation 0 showing landscape is natural landscape. Any other configuration
     * orientation returns 0.
     */
    public int getOrientationMode() {
        int rotation = windowManager.getDefaultDisplay().getRotation();

        if ((rotation == Surface.ROTATION_0 ||
                rotation == Surface.ROTATION_180) && configuration.orientation == ORIENTATION_PORTRAIT
                || (rotation == Surface.ROTATION_90 ||
                rotation == Surface.ROTATION_270) && configuration.orientation == ORIENTATION_LANDSCAPE
        ) {

            // natural orientation of the device is portrait
            return ORIENTATION_PORTRAIT;

        } else if ((rotation == Surface.ROTATION_0 || rotation == Surface
                .ROTATION_180) && configuration.orientation == ORIENTATION_LANDSCAPE
                || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                configuration.orientation == ORIENTATION_PORTRAIT) {
            return ORIENTATION_LANDSCAPE;

        } else {
            return 0;
        }
    }


}
