package com.talsano.surveys;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talsano.surveys.support.AndroidLogger;
import com.talsano.surveys.support.AttributeDiffer;
import com.talsano.surveys.support.Logger;
import com.talsano.surveys.traits.Attribute;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the survey SDK. The app reports the screens the user enters and leaves and who
 * the user is; surveys are shown for the screens they target. The survey workspace service is not
 * reachable from this build, so no survey is ever downloaded: the calls keep the SDK state only.
 */
public final class Talsano {

    /**
     * Guards every static field below; each public call holds it for its whole body.
     */
    private static final Object LOCK = new Object();

    /**
     * Replaced on every init; calls before the first init log through a logger built with logging
     * disabled.
     */
    private static Logger logger = new AndroidLogger(false);
    private static Context appContext;
    private static final Set<String> enteredScreens = new HashSet<>();
    private static final Map<String, String> userTraits = new HashMap<>();
    private static final AttributeDiffer attributeDiffer = new AttributeDiffer();

    private Talsano() {
    }

    public static void init(@NonNull Context context) {
        init(context, false);
    }

    /**
     * Calling it again replaces the logger; the state already kept stays.
     */
    public static void init(@NonNull Context context, boolean enableLogging) {
        synchronized (LOCK) {
            // Only the application context is kept, so this static field never holds an activity.
            appContext = context.getApplicationContext();
            logger = new AndroidLogger(enableLogging);
            logger.logVerbose("Initialized");
        }
    }

    public static void enterScreen(@NonNull String screenName) {
        synchronized (LOCK) {
            // Set semantics: entering the same screen twice keeps it once and logs once.
            if (enteredScreens.add(screenName)) {
                logger.logVerbose("Entered screen " + screenName);
            }
        }
    }

    public static void leaveScreen(@NonNull String screenName) {
        synchronized (LOCK) {
            // Leaving a screen that was not entered changes nothing and logs nothing.
            if (enteredScreens.remove(screenName)) {
                logger.logVerbose("Left screen " + screenName);
            }
        }
    }

    /**
     * Keeps the given traits as the user's traits; traits not in the list are dropped.
     */
    public static void setUserTraits(@NonNull List<Attribute> traits) {
        synchronized (LOCK) {
            // The differ gets a copy, so userTraits changes only through the diff applied below.
            Map<String, String> diff = attributeDiffer.computeAttributeDiff(new HashMap<>(userTraits), traits);
            for (Map.Entry<String, String> entry : diff.entrySet()) {
                // A null value in the diff marks a trait to drop; any other value is set.
                if (entry.getValue() == null) {
                    userTraits.remove(entry.getKey());
                } else {
                    userTraits.put(entry.getKey(), entry.getValue());
                }
            }
            // Logs the changed keys, dropped ones included, but not their values.
            logger.logVerbose("User traits changed: " + diff.keySet());
        }
    }

    /**
     * Forgets the user and the screens, e.g. on logout.
     */
    public static void reset() {
        synchronized (LOCK) {
            // The logger and context from init stay; only screens and traits are cleared.
            enteredScreens.clear();
            userTraits.clear();
            logger.logVerbose("Reset");
        }
    }
}
