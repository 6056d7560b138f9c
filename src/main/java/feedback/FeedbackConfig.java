package feedback;

import java.util.HashMap;
import java.util.Map;

import feedback.ui.FeedbackActivity2;

/**
 * Names the feedback activity to open and holds string parameters to pass along.
 */
public class FeedbackConfig {
    private final Map<String, String> parameters = new HashMap<>();
    private final Class<? extends FeedbackActivity2> activityClass;

    public FeedbackConfig(Class<? extends FeedbackActivity2> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Null is ignored; entries with existing keys overwrite earlier values.
     */
    public void addParameters(Map<String, String> parameters) {
        if (parameters == null) {
            return;
        }

        this.parameters.putAll(parameters);
    }

    /**
     * Returns a copy, so changes to it do not reach this config.
     */
    public HashMap<String, String> copyParameters() {
        return new HashMap<>(parameters);
    }

    public Class<? extends FeedbackActivity2> getActivityClass() {
        return activityClass;
    }
}
