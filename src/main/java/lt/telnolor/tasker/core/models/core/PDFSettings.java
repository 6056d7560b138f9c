/*
 * Groups the on/off switches for report sections as JSON-bound beans. Each section has its own
 * nested class of boolean flags. The outer class holds one reference per section under the key
 * named by its constants. No logic runs beyond plain storage, and any key absent from the JSON
 * leaves its section null or its flag false.
 */
package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * PDF report settings
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PDFSettings {

    /**
     * The constants are the JSON keys used both by the getter and by the setter of each section,
     * so both directions share one spelling.
     */
    public static final String EVALUATION = "evaluation";
    public static final String WORK = "work";
    public static final String MATERIAL = "material";
    public static final String ROUTE_HISTORY = "routeHistory";
    /**
     * This key is "taskInfo" while the field and accessors say settingsTaskInfo; the JSON name
     * comes from this constant, not from the method name.
     */
    public static final String TASK_INFO = "taskInfo";
    /**
     * Each section stays null until its key is present in the input, so callers reading a section
     * must handle null.
     */
    private Evaluation evaluation;
    private Work work;
    private Material material;
    private RouteHistory routeHistory;
    private SettingsTaskInfo settingsTaskInfo;

    @JsonProperty(EVALUATION)
    public Evaluation getEvaluation() {
        return evaluation;
    }

    @JsonProperty(WORK)
    public Work getWork() {
        return work;
    }

    @JsonProperty(MATERIAL)
    public Material getMaterial() {
        return material;
    }

    @JsonProperty(ROUTE_HISTORY)
    public RouteHistory getRouteHistory() {
        return routeHistory;
    }

    @JsonProperty(TASK_INFO)
    public SettingsTaskInfo getSettingsTaskInfo() {
        return settingsTaskInfo;
    }


    @JsonProperty(EVALUATION)
    public void setEvaluation(Evaluation evaluation) {
        this.evaluation = evaluation;
    }

    @JsonProperty(WORK)
    public void setWork(Work work) {
        this.work = work;
    }

    @JsonProperty(MATERIAL)
    public void setMaterial(Material material) {
        this.material = material;
    }

    @JsonProperty(ROUTE_HISTORY)
    public void setRouteHistory(RouteHistory routeHistory) {
        this.routeHistory = routeHistory;
    }

    @JsonProperty(TASK_INFO)
    public void setSettingsTaskInfo(SettingsTaskInfo settingsTaskInfo) {
        this.settingsTaskInfo = settingsTaskInfo;
    }

    /**
     * Two flags for the evaluation section, show and showNotes; both default to false when absent.
     * SHOW is declared separately in each nested class but has the same value "show".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Evaluation {
        public static final String SHOW = "show";
        public static final String SHOW_NOTES = "showNotes";
        private boolean show;
        private boolean showNotes;

        @JsonProperty(SHOW)
        public boolean getShow() {
            return show;
        }

        @JsonProperty(SHOW_NOTES)
        public boolean getShowNotes() {
            return showNotes;
        }


        @JsonProperty(SHOW)
        public void setShow(boolean show) {
            this.show = show;
        }

        @JsonProperty(SHOW_NOTES)
        public void setShowNotes(boolean showNotes) {
            this.showNotes = showNotes;
        }
    }

    /**
     * Three flags for the work section: show, showDescription and showDuration. They are read and
     * written under the class's own constants.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Work {
        public static final String SHOW = "show";
        public static final String SHOW_DESCRIPTION = "showDescription";
        public static final String SHOW_DURATION = "showDuration";
        private boolean show;
        private boolean showDescription;
        private boolean showDuration;

        @JsonProperty(SHOW)
        public boolean getShow() {
            return show;
        }

        @JsonProperty(SHOW_DESCRIPTION)
        public boolean getShowDescription() {
            return showDescription;
        }

        @JsonProperty(SHOW_DURATION)
        public boolean getShowDuration() {
            return showDuration;
        }


        @JsonProperty(SHOW)
        public void setShow(boolean show) {
            this.show = show;
        }

        @JsonProperty(SHOW_DESCRIPTION)
        public void setShowDescription(boolean showDescription) {
            this.showDescription = showDescription;
        }

        @JsonProperty(SHOW_DURATION)
        public void setShowDuration(boolean showDuration) {
            this.showDuration = showDuration;
        }
    }

    /**
     * Three flags for the materials section. Its description getter uses the is prefix while the
     * others use get.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Material {
        public static final String SHOW = "show";
        public static final String SHOW_SERIAL_NUMBER = "showSerialNumber";
        public static final String SHOW_DESCRIPTION = "showDescription";
        private boolean show;
        private boolean showSerialNumber;
        private boolean showDescription;

        @JsonProperty(SHOW)
        public boolean getShow() {
            return show;
        }

        @JsonProperty(SHOW_SERIAL_NUMBER)
        public boolean getShowSerialNumber() {
            return showSerialNumber;
        }

        /**
         * The explicit property name keeps the JSON key "showDescription" despite the is prefix.
         */
        @JsonProperty(SHOW_DESCRIPTION)
        public boolean isShowDescription() {
            return showDescription;
        }


        @JsonProperty(SHOW)
        public void setShow(boolean show) {
            this.show = show;
        }

        @JsonProperty(SHOW_DESCRIPTION)
        public void setShowDescription(boolean showDescription) {
            this.showDescription = showDescription;
        }

        @JsonProperty(SHOW_SERIAL_NUMBER)
        public void setShowSerialNumber(boolean showSerialNumber) {
            this.showSerialNumber = showSerialNumber;
        }
    }

    /**
     * Flags for the route history section: whether to show it at all, plus its distance and
     * duration. Each defaults to false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RouteHistory {
        public static final String SHOW = "show";
        public static final String SHOW_DISTANCE = "showDistance";
        public static final String SHOW_DURATION = "showDuration";
        private boolean show;
        private boolean showDistance;
        private boolean showDuration;

        @JsonProperty(SHOW)
        public boolean getShow() {
            return show;
        }

        @JsonProperty(SHOW_DISTANCE)
        public boolean getShowDistance() {
            return showDistance;
        }

        @JsonProperty(SHOW_DURATION)
        public boolean getShowDuration() {
            return showDuration;
        }


        @JsonProperty(SHOW)
        public void setShow(boolean show) {
            this.show = show;
        }

        @JsonProperty(SHOW_DISTANCE)
        public void setShowDistance(boolean showDistance) {
            this.showDistance = showDistance;
        }

        @JsonProperty(SHOW_DURATION)
        public void setShowDuration(boolean showDuration) {
            this.showDuration = showDuration;
        }
    }

    /**
     * Nine flags for the task information section, keyed by the KEY_ constants. Every field is a
     * primitive boolean, so a missing key reads as false rather than null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SettingsTaskInfo {
        public static final String KEY_SHOW_DESCRIPTION = "showDescription";
        public static final String KEY_SHOW_DURATION = "showDuration";
        public static final String KEY_SHOW_TIME = "showTime";
        public static final String KEY_SHOW_PRICES = "showPrices";
        public static final String KEY_SHOW_CREATED = "showCreated";
        public static final String KEY_SHOW_TASK_REQUEST_CREATED = "showTaskRequestCreated";
        public static final String KEY_SHOW_ENDED = "showEnded";
        public static final String KEY_SHOW_OBJECT_RESPONSIBLE_PERSON = "showObjectResponsiblePerson";
        public static final String KEY_SHOW_FILES = "showFiles";
        private boolean showDescription;
        private boolean showDuration;
        private boolean showTime;
        private boolean showPrices;
        private boolean showCreated;
        private boolean showTaskRequestCreated;
        private boolean showEnded;
        private boolean showObjectResponsiblePerson;
        private boolean showFiles;

        /**
         * Getters and setters below pair one-to-one on the same constant, which keeps
         * serialization and deserialization on one key per flag.
         */
        @JsonProperty(KEY_SHOW_DESCRIPTION)
        public boolean getShowDescription() {
            return showDescription;
        }

        @JsonProperty(KEY_SHOW_DURATION)
        public boolean getShowDuration() {
            return showDuration;
        }

        @JsonProperty(KEY_SHOW_TIME)
        public boolean getShowTime() {
            return showTime;
        }

        @JsonProperty(KEY_SHOW_PRICES)
        public boolean getShowPrices() {
            return showPrices;
        }

        @JsonProperty(KEY_SHOW_CREATED)
        public boolean getShowCreated() {
            return showCreated;
        }

        @JsonProperty(KEY_SHOW_TASK_REQUEST_CREATED)
        public boolean getShowTaskRequestCreated() {
            return showTaskRequestCreated;
        }

        @JsonProperty(KEY_SHOW_ENDED)
        public boolean getShowEnded() {
            return showEnded;
        }

        @JsonProperty(KEY_SHOW_OBJECT_RESPONSIBLE_PERSON)
        public boolean getShowObjectResponsiblePerson() {
            return showObjectResponsiblePerson;
        }

        @JsonProperty(KEY_SHOW_FILES)
        public boolean getShowFiles() {
            return showFiles;
        }

        @JsonProperty(KEY_SHOW_DESCRIPTION)
        public void setShowDescription(boolean showDescription) {
            this.showDescription = showDescription;
        }

        @JsonProperty(KEY_SHOW_DURATION)
        public void setShowDuration(boolean showDuration) {
            this.showDuration = showDuration;
        }

        @JsonProperty(KEY_SHOW_TIME)
        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        @JsonProperty(KEY_SHOW_PRICES)
        public void setShowPrices(boolean showPrices) {
            this.showPrices = showPrices;
        }

        @JsonProperty(KEY_SHOW_CREATED)
        public void setShowCreated(boolean showCreated) {
            this.showCreated = showCreated;
        }

        @JsonProperty(KEY_SHOW_TASK_REQUEST_CREATED)
        public void setShowTaskRequestCreated(boolean showTaskRequestCreated) {
            this.showTaskRequestCreated = showTaskRequestCreated;
        }

        @JsonProperty(KEY_SHOW_ENDED)
        public void setShowEnded(boolean showEnded) {
            this.showEnded = showEnded;
        }

        @JsonProperty(KEY_SHOW_OBJECT_RESPONSIBLE_PERSON)
        public void setShowObjectResponsiblePerson(boolean showObjectResponsiblePerson) {
            this.showObjectResponsiblePerson = showObjectResponsiblePerson;
        }

        @JsonProperty(KEY_SHOW_FILES)
        public void setShowFiles(boolean showFiles) {
            this.showFiles = showFiles;
        }
    }


}
