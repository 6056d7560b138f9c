/*
 * Abstract base for the route-plan screen: it shows a list beside a map and acts as the
 * RoutePlanHost that plan steps call to draw routes or markers, swap fragments and move the step
 * indicator. The map is requested asynchronously in initMap; until its callback stores googleMap
 * and sets mapReady, the drawing methods do nothing and a computed camera move waits in
 * pendingCameraUpdate. showRoute clears the map, draws the decoded polyline, adds numbered stop
 * markers while collecting their points into routePoints, then fits the camera to those points.
 * The MapView is fed the fragment's lifecycle calls, as it requires.
 */
package lt.telnolor.tasker.core.routeplan;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.fields.StepIndicator;
import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;
import lt.telnolor.tasker.core.utils.polyline.PolylineDecoder;
import lt.telnolor.tasker.demo.R;

public abstract class MapListFragment extends PlanTabFragment implements RoutePlanHost {
	protected DynamicListView listView;
	private FragmentManager fragmentManager;
	protected boolean mapReady = false;
	private String filter;
	final private static String FILTER_KEY = "key_filter";
	private StepIndicator stepIndicator;
	protected TextView emptyView;
	private MapView mapView;
	private ProgressBar progressBar;
	/**
	 * Set only by the map-ready callback; every drawing path checks it and returns quietly while
	 * it is null.
	 */
	private GoogleMap googleMap;
	/**
	 * Rebuilt by addRouteMarkers and read right after by fitBounds, so it only ever holds the
	 * stops of the route drawn last.
	 */
	private ArrayList<LatLng> routePoints;
	/**
	 * Holds a camera move computed before the map was ready; initMap's callback replays it, and
	 * the deferred run clears it.
	 */
	private CameraUpdate pendingCameraUpdate;

	/**
	 * Also fills in an empty stop caption from the route summary, so marker titles fall back to
	 * the route name; coordinates are parsed from strings, and a bad one throws
	 * NumberFormatException to showRoute.
	 */
	private void addRouteMarkers(ExtendedRouteModel routeModel) {
		List<RouteLocationEntity> stops = routeModel.getLocations();
		routePoints = new ArrayList<>();

		for (int i = 0; i < stops.size(); i++) {
			RouteLocationEntity routeLocationEntity = stops.get(i);

			if (TextUtils.isEmpty(routeLocationEntity.caption) && !TextUtils.isEmpty(routeModel.getSummary())) {
				routeLocationEntity.caption = routeModel.getSummary();
			}

			LatLng point = new LatLng(Double.parseDouble(routeLocationEntity.latitude), Double.parseDouble(routeLocationEntity.longitude));
			routePoints.add(point);

			BitmapDescriptor icon = null;
			Bitmap markerImage = getMarkerBitmap(routeLocationEntity.iconRes, i);

			if (markerImage != null) {
				icon = BitmapDescriptorFactory.fromBitmap(markerImage);
			}

			MarkerOptions marker = new MarkerOptions().position(point);

			if (routeLocationEntity.caption != null) {
				marker.title(routeLocationEntity.caption);
			}

			if (icon != null) {
				marker.icon(icon);
			}

			// The check sits inside the loop, so routePoints keeps only the points added before
			// the map went missing.
			if (googleMap == null) return;

			googleMap.addMarker(marker);
		}
	}

	/**
	 * Adds one marker per entry, numbered by its position in the list; any failure, such as an
	 * unparsable coordinate, is printed, and the markers added before it stay on the map.
	 */
	private void addMarkerList(ArrayList<RouteLocationEntity> routeLocationEntities) {
		try {
			for (int i = 0; i < routeLocationEntities.size(); i++) {
				RouteLocationEntity routeLocationEntity = routeLocationEntities.get(i);

				LatLng point = new LatLng(Double.parseDouble(routeLocationEntity.latitude), Double.parseDouble(routeLocationEntity.longitude));
				BitmapDescriptor icon = null;
				Bitmap markerImage = getMarkerBitmap(routeLocationEntity.iconRes, i);

				if (markerImage != null) {
					icon = BitmapDescriptorFactory.fromBitmap(markerImage);
				}
				MarkerOptions marker = new MarkerOptions().position(point);

				if (routeLocationEntity.caption != null) {
					marker.title(routeLocationEntity.caption);
				}

				if (icon != null) {
					marker.icon(icon);
				}

				if (googleMap == null) return;

				googleMap.addMarker(marker);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void addPolyline(ExtendedRouteModel routeModel) {
		// The overview polyline arrives as an encoded string; it is decoded into LatLng points
		// before being drawn.
		List<LatLng> points = PolylineDecoder.decodePolyline(routeModel.getOverviewPolyline().getPoints());
		PolylineOptions polylineOptions = new PolylineOptions();
		polylineOptions.addAll(points);
		polylineOptions.color(getResources().getColor(R.color.palette_blue_dark));

		if (googleMap == null) return;

		googleMap.addPolyline(polylineOptions);
	}

	/**
	 * Copies the drawable onto a fresh ARGB bitmap of the same size and draws the text on it in
	 * white, so the returned bitmap does not depend on the source, which is recycled in the
	 * finally block.
	 */
	private Bitmap createMarkerIcon(int iconRes, String text) {
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		Bitmap markerImage = null;


		try {
			markerImage = BitmapFactory.decodeResource(getResources(), iconRes);

			int width = markerImage.getWidth();
			int height = markerImage.getHeight();

			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			// Text size steps with icon height: for example, 90 px gives 29, 70 px gives 22 and 50
			// px gives 15.
			if (height >= 85) {
				paint.setTextSize(29f);
			} else if (height >= 64) {
				paint.setTextSize(22f);
			} else {
				paint.setTextSize(15f);
			}

			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);

			canvas.drawBitmap(markerImage, 0, 0, null);

			// The measured width of two glyphs stands in for the text height; for a 100 px icon
			// with a value of 30, the baseline lands at (100 - 30) / 1.3 ≈ 53.8.
			float textHeight = paint.measureText("yY");
			float textLength = paint.measureText(text);
			// Horizontal start is half the spare width, which centres the label; for an 80 px icon
			// and 20 px of text it starts at 30.
			canvas.drawText(text, (width - textLength) / 2.0f, (height - textHeight) / 1.3f, paint);

			return bitmap;
		} finally {
			if (markerImage != null) {
				markerImage.recycle();
			}
		}
	}

	/**
	 * Only the marker_pin drawable gets a label, the 1-based stop number, so index 0 shows "1";
	 * every other icon is redrawn with no text.
	 */
	private Bitmap getMarkerBitmap(int iconResource, int index) {
		Bitmap bitmap;
		String markerText = String.valueOf(index + 1);

		if (iconResource == R.drawable.marker_pin) {
			bitmap = createMarkerIcon(iconResource, markerText);
		} else {
			bitmap = createMarkerIcon(iconResource, "");
		}

		return bitmap;
	}

	/**
	 * Runs the camera animation 100 ms later on the calling thread's looper, and skips it if the
	 * map has gone by then.
	 */
	private void moveCameraDeferred(CameraUpdate update) {
		final CameraUpdate cameraUpdate = update;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pendingCameraUpdate = null;
				if (googleMap == null) return;

				googleMap.animateCamera(cameraUpdate);
			}
		}, 100);
	}


	/**
	 * Builds bounds that enclose every point and asks for 100 px of padding around them; before
	 * the map is ready, the move is stored instead of run.
	 */
	private void fitBounds(ArrayList<LatLng> points) {
		CameraUpdate cameraUpdate;

		LatLngBounds.Builder builder;
		builder = LatLngBounds.builder();

		for (LatLng stops : points) {
			builder.include(stops);
		}
		cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);

		if (mapReady) {
			moveCameraDeferred(cameraUpdate);
		} else {
			pendingCameraUpdate = cameraUpdate;
		}
	}

	/**
	 * Asks for the map only while none is held, so the repeated calls from onCreateView, onResume,
	 * showRoute and showMarkers do not register extra callbacks after it arrives.
	 */
	private void initMap() {
		if (googleMap == null) {
			mapView.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap map) {
					googleMap = map;
					mapReady = true;

					if (pendingCameraUpdate != null) {
						moveCameraDeferred(pendingCameraUpdate);
					}
				}
			});
		}
	}

	/**
	 * Returns the name of the top back stack entry, or "" when there is no manager or the stack is
	 * empty; showFragment compares it to a class name.
	 */
	public String getBackStackName() {
		return fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0 ? fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName() : "";
	}

	protected void showList() {
		if (progressBar != null && listView != null) {
			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loading state is read from the progress bar itself, so it is false before the view exists.
	 */
	protected boolean isLoading() {
		return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
	}

	protected void showLoading() {
		if (progressBar != null && listView != null) {
			progressBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void navigateBack() {
		fragmentManager.popBackStackImmediate();
	}

	@Override
	public String getFilter() {
		return filter;
	}

	/**
	 * With no map yet, nothing is drawn and the list is dropped rather than queued; otherwise the
	 * map is cleared first, so only the given markers remain.
	 */
	@Override
	public void showMarkers(ArrayList<RouteLocationEntity> markerList) {
		if (googleMap == null) return;
		try {
			initMap();
			googleMap.clear();
			addMarkerList(markerList);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_content_plan, container, false);

		// Only the filter is restored here; the view references below are looked up again on every
		// view creation.
		if (savedInstanceState != null) {
			filter = savedInstanceState.getString(FILTER_KEY);
		}

		fragmentManager = getFragmentManager();
		emptyView = rootView.findViewById(R.id.textViewEmpty);
		mapView = rootView.findViewById(R.id.mapView);
		progressBar = rootView.findViewById(R.id.progressBar);
		listView = rootView.findViewById(R.id.listViewPlan);
		listView.setEmptyView(emptyView);
		stepIndicator = rootView.findViewById(R.id.step_indicator);
		// MapView needs onCreate before any other call; the lifecycle overrides below forward
		// onResume, onPause, onLowMemory and onDestroy to it.
		mapView.onCreate(null);

		// The map is requested only when the Maps library starts up successfully; onResume tries
		// again later.
		if (MapsInitializer.initialize(activity) == ConnectionResult.SUCCESS) {
			initMap();
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		initMap();
	}

	@Override
	public void setFilter(String filter) {
		this.filter = filter;
	}

	@Override
	public void showRoute(ExtendedRouteModel routeModel) {
		if (googleMap == null) return;
		if (routeModel == null) {
			initMap();
			googleMap.clear();
			return;
		}
		// draws the given route with its markers
		try {
			initMap();
			googleMap.clear();
			addPolyline(routeModel);
			// Must run before fitBounds, because it is what fills routePoints.
			addRouteMarkers(routeModel);
			fitBounds(routePoints);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when the fragment's class is already on top of the back stack, so a repeated
	 * request does not stack a duplicate; each fragment is tagged and named by its class name.
	 */
	@Override
	public void showFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

		if (!getBackStackName().equals(fragment.getClass().getName())) {
			ft.replace(R.id.fragment_container, fragment, fragment.getClass().getName());

			if (addToBackStack) {
				ft.addToBackStack(fragment.getClass().getName());
			} else {
				// Without addToBackStack, popping with a null name and the inclusive flag empties
				// the whole back stack, so the new fragment becomes the root.
				this.fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			ft.commit();
		}
	}

	@Override
	public void setStep(int step) {
		if (stepIndicator != null) {
			stepIndicator.setCurrentStep(step);
		}
	}
}
