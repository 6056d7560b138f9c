package lt.telnolor.tasker.core.utils;

import android.app.ActionBar;
import android.os.Build;
import android.util.Log;

public class ActionBarUtils
{
	private static final String TAG = "q";

	public static void updateTitleVisibility(ActionBar actionBar) {

		// The title is shown only on Lenovo devices and hidden on all others.
		boolean isLenovo = isLenovoDevice();
		actionBar.setDisplayShowTitleEnabled(isLenovo);
	}

	/**
	 *
	 * Check whether the device manufacturer is Lenovo
	 * @return true when the device is made by Lenovo
	 */
	public static boolean isLenovoDevice() {
		String manufacturer = Build.MANUFACTURER;
		Log.d(TAG, "manufacturer: " + manufacturer);
		// toUpperCase uses the default locale here.
		return manufacturer.toUpperCase().contentEquals("LENOVO");
	}

}
