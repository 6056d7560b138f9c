/*
 * Captures a screenshot of the host activity together with any registered dialogs and saves it in
 * the background. When saving finishes, it starts the configured feedback activity with the saved
 * file path. onAttach starts shake detection and sets the host. onStop stops detection and drops
 * the host, so work that finishes later finds no host and starts nothing.
 */
package lt.telnolor.tasker.bugreport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import feedback.FeedbackConfig;
import feedback.FeedbackFiles;

/**
 * This class manages everything related to bugreports including detecting shakes
 * and capturing screenshots of the activity of
 * {@link lt.telnolor.tasker.bugreport.BugReportHost}
 * 
 *
 */
public class BugReportManager implements BugReportController {
	/**
	 * Intent extra key for the absolute path of the saved screenshot.
	 */
	public final static String EXTRA_FILE_PATH = "filepath";
	/**
	 * Intent extra key for the parameters copied from FeedbackConfig.
	 */
	public final static String EXTRA_ADDITIONAL_INFO = "additional_info";

	private SensorManager sensorManager;
	private BugReportHost host;
	/**
	 * Dialogs keyed by caller-chosen id. Weak references let dialogs be garbage collected without
	 * being unregistered.
	 */
	private HashMap<String, WeakReference<Dialog>> dialogs = new HashMap<String, WeakReference<Dialog>>();
	/**
	 * Constructed with this manager as its controller; it runs only between onAttach and onStop.
	 */
	private ShakeDetector shakeDetector = new ShakeDetector(this);
	/**
	 * Set by the save callback just before launchReportActivity reads it.
	 */
	private File screenshotFile;

	/**
	 * Each step can yield null when the activity, window or decor view is missing, and the caller
	 * then skips the capture.
	 */
	private View findRootView() {
		Activity activity = host.getActivity();
		if(activity == null) return null;
		Window window = activity.getWindow();
		if(window == null) return null;
		View w = window.getDecorView();
		if(w == null) return null;
		
		return w.getRootView();
	}
	
	/**
	 * Runs after the asynchronous save. The host check covers an onStop that happened while the
	 * save was still running.
	 */
	private void launchReportActivity() {
		if(host == null) return;
		Activity a = host.getActivity();
		if(a == null) return;
		FeedbackConfig config = host.getBugReportConfig();
		Intent intent = new Intent(a, config.getActivityClass());
		intent.putExtra(EXTRA_FILE_PATH, screenshotFile.getAbsolutePath());
		intent.putExtra(EXTRA_ADDITIONAL_INFO, config.copyParameters());
		a.startActivity(intent);
	}
	

	/*
	 * (non-Javadoc)
	 * @see lt.telnolor.tasker.bugreport.BugReportController#captureScreenshot()
	 */
	@Override
	public void captureScreenshot() throws InterruptedException, ExecutionException {
		Activity a = host.getActivity();
		View rootView = findRootView();
		if(rootView == null) return;
		if(a == null) return;

		ArrayList<View> dialogViews = new ArrayList<View>();
		// Uses the iterator's remove so that collected entries can be dropped while iterating
		// without a ConcurrentModificationException.
		Iterator<WeakReference<Dialog>> it = dialogs.values().iterator();
		while(it.hasNext()) {
			WeakReference<Dialog> d = it.next();
			if(d.get() != null) {
				// Each live dialog's root view is passed to captureView, which draws it over the
				// activity bitmap at its screen offset.
				dialogViews.add(d.get().getWindow().getDecorView().getRootView());
			} else {
				// drop references to dialogs that were already collected
				it.remove();
			}
		}

		Bitmap b = ScreenshotUtils.captureView(rootView, dialogViews);
		ScreenshotUtils s = new ScreenshotUtils();
		// SaveScreenshotTask is an inner class, so it needs a ScreenshotUtils instance. The bitmap
		// is written into the directory returned by FeedbackFiles.getDirectory.
		ScreenshotUtils.SaveScreenshotTask task = s.new SaveScreenshotTask(FeedbackFiles.getDirectory(a), b,
			new ScreenshotCallback() {
				
				@Override
				public void onStart() {
				}
				
				@Override
				public void onComplete(File screenshotFile) {
					// Must be set before launchReportActivity, which puts this file's path into
					// the intent.
					BugReportManager.this.screenshotFile = screenshotFile;
					BugReportManager.this.launchReportActivity();
				}
			});
		// The file is written on a background thread, and the completion callback runs on the main
		// thread.
		task.execute();
	}

	/*
	 * (non-Javadoc)
	 * @see lt.telnolor.tasker.bugreport.BugReportController#registerDialog(java.lang.String, android.app.Dialog)
	 */
	@Override
	public void registerDialog(String uuid, Dialog d) {
		// Registering an id that is already present replaces its earlier reference.
		dialogs.put(uuid, new WeakReference<Dialog>(d));
	}


	/*
	 * (non-Javadoc)
	 * @see lt.telnolor.tasker.bugreport.BugReportController#onStop(android.content.Context)
	 */
	@Override
	public void onStop(Context context) {
		// The detector is stopped first so that no shake arrives after the host is cleared.
		shakeDetector.stop();
		
		host = null;
	}

	/*
	 * (non-Javadoc)
	 * @see lt.telnolor.tasker.bugreport.BugReportController#unregisterDialog(java.lang.String)
	 */
	@Override
	public void unregisterDialog(String uuid) {
		// Unknown ids are ignored.
		if(dialogs.containsKey(uuid)) {
			dialogs.remove(uuid);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see lt.telnolor.tasker.bugreport.BugReportController#onAttach(android.content.Context, lt.telnolor.tasker.bugreport.BugReportHost)
	 */
	@Override
	public void onAttach(Context context, BugReportHost host) {
		// The sensor service comes from the given context, and the detector is started before the
		// host is set.
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		shakeDetector.start(sensorManager);
		this.host = host;
	}

	/**
	 * Sets the threshold used by the shake detector.
	 * @param t threshold
	 */
	public void setShakeThreshold(int t) {
		shakeDetector.setThreshold(t);
	}
}
