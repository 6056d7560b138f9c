/*
 * Runs place autocomplete queries through GoogleApis on an AsyncTask, in address or city mode.
 * Each search call starts a new task, and only the newest is kept, through a weak reference, for
 * cancelSearch. A finished task passes its predictions and mode to the callback; it passes null
 * predictions on any failure. A cancelled task passes null for both.
 */
package lt.telnolor.tasker.core.places;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.google.api.GoogleApiFactory;
import lt.telnolor.tasker.core.google.api.GoogleApis;
import lt.telnolor.tasker.core.google.models.PredictionResponse;
import lt.telnolor.tasker.core.google.models.ResponseStatus;
import lt.telnolor.tasker.core.models.autocomplete.Prediction;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;

import retrofit2.Response;

public class AddressSearch {

	public static final String TAG = "a";

	@Inject
	Logger placesApi;

	@Inject
	EventLogger settings;

	private Context context;
	private GoogleApis googleApis;
	/**
	 * Weak, so a task that has finished and been collected is simply skipped by cancelSearch.
	 */
	private WeakReference<PredictionTask> pendingTask;
	private Mode mode;
	private AddressSearchCallback callback;

	/**
	 * The injected Logger and EventLogger are used to build the GoogleApis client, so injection
	 * must come before GoogleApiFactory.create.
	 */
	public AddressSearch(Context context, Mode mode, AddressSearchCallback callback) {
		AppComponentFactory.getComponent(context).inject(this);
		Preconditions.checkNotNull(this.placesApi);
		this.context = context;
		this.googleApis = GoogleApiFactory.create(placesApi, settings);
		this.mode = mode;
		Preconditions.checkNotNull(callback);
		this.callback = callback;
	}

	/**
	 * Cancelling with interruption means AsyncTask calls onCancelled, not onPostExecute, so the
	 * callback receives nulls.
	 */
	public void cancelSearch() {
		if (pendingTask == null) {
			return;
		}
		PredictionTask task = pendingTask.get();
		if (task == null) {
			return;
		}
		task.cancel(true);
	}

	/**
	 * An earlier task is not cancelled here and may still deliver its result after the newer one.
	 */
	public void search(String query) {
		PredictionTask task = new PredictionTask(googleApis);
		task.execute(query);
		this.pendingTask = new WeakReference<PredictionTask>(task);

	}

	class PredictionTask extends AsyncTask<String, Integer, List<Prediction>> {

		private GoogleApis api;

		public PredictionTask(GoogleApis api) {
			this.api = api;
		}

		@Override
		protected List<Prediction> doInBackground(String... params) {
			// A null params array cancels the task, which then returns null and reports through
			// onCancelled.
			if (params != null) {

				String input = params[0];

				try {
					Map<String, Object> query = new HashMap<String, Object>();
					query.put("key", "YOUR_GOOGLE_API_KEY");
					// CITY limits results to "(cities)". ADDRESS, and any other mode, uses
					// "geocode".
					if (mode == Mode.CITY) {
						query.put("types", "(cities)");
					}
					else {
						query.put("types", "geocode");
					}
					// If UTF-8 encoding failed, the request would be sent with no "input"
					// parameter.
					try {
						query.put("input", URLEncoder.encode(input, "UTF-8"));
					}
					catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					Response<PredictionResponse> response = api.getPlaces(query).execute();
					// A non-success HTTP response, a status other than OK, or an IOException each
					// yield null predictions for the callback.
					if (!response.isSuccessful()) {
						return null;
					}
					PredictionResponse result = response.body();
					if (result.getStatus() != ResponseStatus.OK) {
						return null;
					}
					return Arrays.asList(result.predictions);
				}
				catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				this.cancel(true);
			}
			return null;
		}

		/**
		 * AsyncTask runs this on the UI thread, so the callback can update views directly.
		 */
		@Override
		protected void onPostExecute(List<Prediction> predictions) {
			super.onPostExecute(predictions);

			if (callback != null) {
				callback.onPredictions(predictions, mode);
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

			if (callback != null) {
				callback.onPredictions(null, null);
			}
		}


	}

	/**
	 * Each mode carries an int value, so it can be stored as a number and read back with
	 * fromValue.
	 */
	public enum Mode {
		ADDRESS(0), CITY(1);

		private int value;

		private Mode(int val) {
			this.value = val;
		}

		/**
		 * 0 maps to ADDRESS and 1 to CITY. Any other value returns null.
		 */
		public static Mode fromValue(int value) {
			switch (value) {
			case 0:
				return ADDRESS;
			case 1:
				return CITY;
			}
			return null;
		}

		public int getValue() {
			return value;
		}
	}

}
