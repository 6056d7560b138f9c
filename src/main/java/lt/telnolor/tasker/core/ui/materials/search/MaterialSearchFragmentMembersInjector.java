/*
 * Fills a MaterialSearchFragment in a fixed order. First the logger and analytics fields are set
 * through BaseFragmentMembersInjector's static setters, then the fragment's own presenter,
 * activity, client configuration, snack bar shower and settings are set through the local static
 * writers. The constructor or create stores seven providers, and each is asked once per
 * injectMembers call. The provider names do not match the types they yield, so the notes below map
 * each one to its target field.
 */
package lt.telnolor.tasker.core.ui.materials.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;
import app.inject.task.MaterialPresenter;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.materials.MaterialActivity;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills MaterialSearchFragment's fields.
 */
public final class MaterialSearchFragmentMembersInjector implements MembersInjector<MaterialSearchFragment> {
    /**
     * Despite the name, this yields a Logger, which goes to BaseFragmentMembersInjector.setLogger.
     */
    private final Provider<Logger> navigator;

    /**
     * Yields the ActionLogger passed to setAnalytics.
     */
    private final Provider<ActionLogger> logger;

    /**
     * Despite the name, this yields the MaterialPresenter stored in the presenter field.
     */
    private final Provider<MaterialPresenter> sessionService;

    private final Provider<MaterialActivity> activity;

    /**
     * Yields the ClientConfiguration for the clientConfiguration field.
     */
    private final Provider<ClientConfiguration> helper;

    /**
     * Yields the SnackBarShower for the snackBarShower field.
     */
    private final Provider<SnackBarShower> commons;

    /**
     * Yields the SettingsSingleton for the settings field.
     */
    private final Provider<SettingsSingleton> utils;

    public MaterialSearchFragmentMembersInjector(Provider<Logger> navigator, Provider<ActionLogger> logger, Provider<MaterialPresenter> sessionService, Provider<MaterialActivity> activity, Provider<ClientConfiguration> helper, Provider<SnackBarShower> commons, Provider<SettingsSingleton> utils) {
        this.navigator = navigator;
        this.logger = logger;
        this.sessionService = sessionService;
        this.activity = activity;
        this.helper = helper;
        this.commons = commons;
        this.utils = utils;
    }

    public static MembersInjector<MaterialSearchFragment> create(Provider<Logger> navigator, Provider<ActionLogger> logger, Provider<MaterialPresenter> sessionService, Provider<MaterialActivity> activity, Provider<ClientConfiguration> helper, Provider<SnackBarShower> commons, Provider<SettingsSingleton> utils) {
        return new MaterialSearchFragmentMembersInjector(navigator, logger, sessionService, activity, helper, commons, utils);
    }

    public static void injectActivity(MaterialSearchFragment instance, MaterialActivity activity) {
        instance.activity = activity;
    }

    public static void injectClientConfiguration(MaterialSearchFragment instance, ClientConfiguration clientConfiguration) {
        instance.clientConfiguration = clientConfiguration;
    }

    public static void injectPresenter(MaterialSearchFragment instance, MaterialPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSettings(MaterialSearchFragment instance, SettingsSingleton settings) {
        instance.settings = settings;
    }

    public static void injectSnackBarShower(MaterialSearchFragment instance, SnackBarShower snackBarShower) {
        instance.snackBarShower = snackBarShower;
    }

    /**
     * The holder base fields (api, repository) are set first, then the fragment's own fields.
     */
    @Override
    public void injectMembers(MaterialSearchFragment instance) {
        // These two base writes set the logger and analytics fields before any of the fragment's
        // own fields are set.
        BaseFragmentMembersInjector.setLogger(instance, this.navigator.get());
        BaseFragmentMembersInjector.setAnalytics(instance, this.logger.get());
        // If any provider from here on throws, the fields written above stay set and the ones
        // below keep their previous values.
        injectPresenter(instance, this.sessionService.get());
        // The activity comes from a provider, so the fragment gets whichever MaterialActivity
        // instance its provider supplies.
        injectActivity(instance, this.activity.get());
        injectClientConfiguration(instance, this.helper.get());
        injectSnackBarShower(instance, this.commons.get());
        // This is the last write, so settings is the only field left at its previous value when
        // any earlier provider throws.
        injectSettings(instance, this.utils.get());
    }
}
