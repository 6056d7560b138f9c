/*
 * Reports screen visits and user traits to a survey library. The constructor initialises the
 * library and fixes a screen-name prefix from the app id. Each track and end pair then sends enter
 * and leave events for the same derived name. identifyUser sends the user's id, account name and
 * username as traits, while showSurveys and resetSurveys pass straight through to the library.
 */
package lt.telnolor.tasker.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.AppUtils;

public class SurveyTracker {

	private static final String SCREEN_MAIN_KEY = "SCREEN_MAIN_ACTIVITY";
	private static final String SCREEN_ALL_TASKS_KEY = "SCREEN_ALL_TASKS_ACTIVITY";

	private final AccountSession user;
	private final String screenPrefix;
	private final Context context;

	public SurveyTracker(Context context, AccountSession user) {

		this.context = context;
		this.user = user;

		this.screenPrefix = loadScreenPrefix();

		com.talsano.surveys.Talsano.init(context);
	}

	/**
	 * The app id "demo" gets no prefix and any other app id is used as the prefix itself; appId
	 * must not be null, or the equals call throws.
	 */
	private String loadScreenPrefix() {

		String appId = AppUtils.getDemoAppId();
		if (appId.equals("demo")) {
			return "";
		}
		return appId;
	}

	/**
	 * With prefix "x1" this gives "x1_SCREEN_MAIN_ACTIVITY". The prefix is fixed at construction,
	 * so the enter and leave calls always send the same name.
	 */
	private String mainScreenName() {
		if (screenPrefix.length() == 0) {
			return SCREEN_MAIN_KEY;
		} else {
			return String.format("%s_%s", screenPrefix, SCREEN_MAIN_KEY);
		}
	}

	private String allTasksScreenName() {
		if (screenPrefix.length() == 0) {
			return SCREEN_ALL_TASKS_KEY;
		} else {
			return String.format("%s_%s", screenPrefix, SCREEN_ALL_TASKS_KEY);
		}
	}

	public void trackAllTasksScreen() {
		com.talsano.surveys.Talsano.enterScreen(allTasksScreenName());
	}

	public void endAllTasksScreen() {
		com.talsano.surveys.Talsano.leaveScreen(allTasksScreenName());
	}

	/**
	 * getUserIdOrThrow runs first, so when no user is logged in the exception skips the whole list
	 * and no traits are sent. The domain attribute carries the username.
	 */
	public void identifyUser() {
		try {

			List<com.talsano.surveys.traits.Attribute> attributes = new ArrayList<>();
			attributes.add(new com.talsano.surveys.traits.Attribute.UserIdTrait(user.getUserIdOrThrow()));
			attributes.add(new com.talsano.surveys.traits.Attribute.EmailTrait(user.getAccountName()));
			attributes.add(new com.talsano.surveys.traits.Attribute(AppConstants.DOMAIN_KEY, user.getUsername()));
			com.talsano.surveys.Talsano.setUserTraits(attributes);
		} catch (NoUserLoggedInException ignored) {
			// no user is logged in, so no user attributes are set
		}
	}

	public void showSurveys() {
		// Calls init again, this time with a second argument of true, unlike the constructor's
		// one-argument call.
		com.talsano.surveys.Talsano.init(context, true);
	}

	public void resetSurveys() {
		com.talsano.surveys.Talsano.reset();
	}

	public void trackMainScreen() {
		com.talsano.surveys.Talsano.enterScreen(mainScreenName());
	}

	public void endMainScreen() {
		com.talsano.surveys.Talsano.leaveScreen(mainScreenName());
	}

}
