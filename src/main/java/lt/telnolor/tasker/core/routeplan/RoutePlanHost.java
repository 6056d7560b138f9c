/*
 * Contract that plan steps use to drive the screen hosting them: back navigation, the route
 * filter, drawing routes or markers on the map, swapping fragments and moving the step indicator.
 */
package lt.telnolor.tasker.core.routeplan;

import android.app.Fragment;

import java.util.ArrayList;

import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;

public interface RoutePlanHost {
    void navigateBack();
    String getFilter();
    void showMarkers(ArrayList<RouteLocationEntity> routeLocationEntityList);
    void setFilter(String filter);
    void showRoute(ExtendedRouteModel routeModel);
    void showFragment(Fragment fragment, boolean addToBackStack);
    void setStep(int currentStep);
}
