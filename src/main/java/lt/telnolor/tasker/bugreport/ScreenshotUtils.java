package lt.telnolor.tasker.bugreport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

public class ScreenshotUtils {
	private final static String FILE_PREFIX = "bug";
	private final static String FILE_EXTENSION = "jpg";

	/**
	 * @return
	 * 		Unique file name based on file extension and generated UUID
	 */
	public static String createFileName() {
		// Example: bug-<random UUID>.jpg. The random UUID keeps repeated captures in one directory
		// from clashing.
		return FILE_PREFIX + "-" + UUID.randomUUID() + "." + FILE_EXTENSION;		
	}

	/**
	 * Marks file with given path for deletion when the VM exits
	 * @param filePath
	 * 		Path to file
	 */
	public static void deleteFile(String filePath) {  
		if(TextUtils.isEmpty(filePath)) {
			return;
		}
	    File file = new File(filePath);  
	    if(file.exists()) {  
	        // Deletion is deferred to VM exit and does not happen at once; on Android the process
	        // is often killed without a normal exit.
	        file.deleteOnExit();  
	    }  
	}
	
	/**
	 * @param viewGroup
	 * Iterates thru all child views and destroys their drawing caches
	 */
	private static void destroyDrawingCaches(ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			child.destroyDrawingCache();

			if (child instanceof ViewGroup) {
				destroyDrawingCaches((ViewGroup) child);
			}
		}
	}

	/**
	 * @param path
	 * 		Path to file
	 * @return
	 * 		Bitmap instance from file
	 */
	public static Bitmap decodeBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes at full resolution with no downscaling.
		options.inSampleSize = 1;
		return BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
	}

	/**
	 * Saves given bitmap to a file. 
	 * @param dir
	 * 		Directory where to create bitmap
	 * @param b
	 * 		Bitmap
	 * @return
	 * 		File the bitmap was written to
	 */
	public static File saveBitmap(File dir, Bitmap b) {
		// The result of mkdirs is ignored. If the directory cannot be made, the stream open fails
		// and the catch below swallows it.
		dir.mkdirs();
		File f = new File(dir,  ScreenshotUtils.createFileName());
		try {
			FileOutputStream out = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch(Exception e) {}
		return f;
	}

	/**
	 * Takes a picture of a view and additional views
	 * @param view
	 * 		Main view which to backup
	 * @param additional
	 * 		Additional views that needs to be rendered on top of the layout
	 * @return
	 * 		Bitmap instance or null if failed
	 */
	public static Bitmap captureView(View view, ArrayList<View> additional) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();

		Bitmap viewBitmap = view.getDrawingCache();
		if(viewBitmap == null) {
			return null;
		}
		// The cache is copied because it is released below and the copy is drawn on next.
		Bitmap b = viewBitmap.copy(viewBitmap.getConfig(), true);

		int[] viewLocation = new int[2];
		view.getLocationOnScreen(viewLocation);

		// release drawing caches of child views
		ScreenshotUtils.destroyDrawingCaches((ViewGroup) view);

		if(additional != null && additional.size() > 0) {
			for(View v : additional) {
				v.buildDrawingCache();
	
				int[] viewLocation2 = new int[2];
				v.getLocationOnScreen(viewLocation2);

				Bitmap viewBitmap2 = v.getDrawingCache();
				if(viewBitmap2 == null) {
					continue;
				}
				// Offsets put the dialog at its screen position relative to the main view.
				// Example: a dialog at (100,300) over a root at (0,50) is drawn at (100,250).
				new Canvas(b).drawBitmap(viewBitmap2, viewLocation2[0]-viewLocation[0], viewLocation2[1]-viewLocation[1], new Paint());
				b = b.copy(b.getConfig(), true);
				v.destroyDrawingCache();
			}
		}

		view.setDrawingCacheEnabled(false);
		return b;
	}
	
	public class SaveScreenshotTask extends AsyncTask<Void, Void, File> {
		private final WeakReference<Bitmap> bitmapRef;
		private final ScreenshotCallback callback;
		private final File directory;

		public SaveScreenshotTask(File directory, Bitmap bitmap, ScreenshotCallback callback) {
			// Only a weak reference is held, so the bitmap may be collected before doInBackground
			// runs, and saveBitmap then gets null.
			bitmapRef = new WeakReference<Bitmap>(bitmap);
			this.callback = callback;
			this.directory = directory;
		}

		@Override
		protected File doInBackground(Void... params) {
			return ScreenshotUtils.saveBitmap(this.directory, bitmapRef.get());
		}

		@Override
		protected void onPostExecute(File screenShotFile) {
			super.onPostExecute(screenShotFile);
			// A null callback is allowed; the save still runs, and no one is told of the result.
			if(callback != null) {
				callback.onComplete(screenShotFile);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(callback != null) {
				callback.onStart();
			}
		}	
	}
}
