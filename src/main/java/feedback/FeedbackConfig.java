/*
 * Holds the activity class to launch for feedback, plus a string parameter map that callers merge
 * into and read back as independent copies.
 */
package feedback;

import java.util.HashMap;
import java.util.Map;

import feedback.ui.BaseFeedbackActivity;

public class FeedbackConfig {
    private final Map<String, String> parameters = new HashMap<>();
    private final Class<? extends BaseFeedbackActivity> activityClass;

    public FeedbackConfig(Class<? extends BaseFeedbackActivity> activityClass) {
        this.activityClass = activityClass;
    }

    public void addParameters(Map<String, String> parameters) {
        if (parameters == null) {
            return;
        }

        this.parameters.putAll(parameters);
    }

    /**
     * Returns a new map on each call, so the caller's changes never reach the stored parameters.
     */
    public HashMap<String, String> copyParameters() {
        return new HashMap<>(parameters);
    }

    public Class<? extends BaseFeedbackActivity> getActivityClass() {
        return activityClass;
    }
}
