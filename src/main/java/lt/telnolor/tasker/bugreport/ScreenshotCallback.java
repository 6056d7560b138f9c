/*
 * Notified before and after a screenshot is saved, with the written file.
 */
package lt.telnolor.tasker.bugreport;

import java.io.File;

public interface ScreenshotCallback {
	void onStart();
	void onComplete(File screenshotFile);
}
