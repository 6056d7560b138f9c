/*
 * Carries the settings the server sends, read and written by Jackson through getter and setter
 * pairs that each carry one JSON key from the constants, and stored under the settings table with
 * the Setting version link. The JSON name comes from the annotation on each accessor, not from the
 * field name, so changing a constant's value changes the wire format. Some flags come in two
 * shapes: boolean setters take true or false, while int or Integer setters turn only 1 into true.
 * Boxed fields stay null when their key is missing; primitive fields fall back to false or zero.
 */
package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.models.BaseEntity;
import lt.telnolor.tasker.core.models.core.roles.RoleSet;
import lt.telnolor.tasker.core.utils.prefs.PastDueType;
import lt.telnolor.tasker.core.utils.prefs.ResponsiblePersonType;
import lt.telnolor.tasker.core.utils.units.DistanceUnit;
import lt.telnolor.tasker.core.validators.UniqueFields;

import app.network.api.NetworkEntity;
import n.a.i.paging.VersionLink;

import org.threeten.bp.OffsetDateTime;

@Table(SettingsEntity.TABLE)
@VersionLink("Setting")
public class SettingsEntity implements NetworkEntity, BaseEntity {

    public static final String TABLE = "settings";
    public static final String PDF_SETTINGS = "pdfSettings";
    public static final String KEY_WORK_DESCRIPTION_REQUIRED = "workDescriptionRequired";
    public static final String KEY_MATERIAL_DESCRIPTION_REQUIRED = "materialDescriptionRequired";
    public static final String KEY_WORK_USER_EDIT = "workUserEdit";
    public static final String KEY_MULTIPLE_ACTIVE_TASKS = "multipleActiveTasks";
    public static final String KEY_TASK_MAX_DAYS = "taskMaxDays";
    public static final String KEY_PIN_CODE_LENGTH = "pinCodeLength";
    public static final String KEY_EQUIPMENT_MODULE_STATUS = "equipmentModuleStatus";
    public static final String KEY_WARRANTY_MODULE_STATUS = "warrantyModuleStatus";
    public static final String KEY_ENABLE_UNASSIGNED_TASKS = "enableUnassignedTasks";
    public static final String KEY_DISTANCE_UNITS = "distanceUnit";
    public static final String KEY_RESPONSIBLE_PERSON_TYPE = "responsiblePersonType";
    public static final String KEY_PAST_DUE_TYPE = "pastDueType";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_TASK_AUTO_CONFIRMATION = "taskAutoConfirmation";
    public static final String KEY_TASK_STOP_REASONS = "taskStopReasons";
    public static final String KEY_DEFAULT_PRICE_PER_DISTANCE_UNIT = "defaultPricePerDistanceUnit";
    public static final String KEY_VAT = "vat";
    public static final String KEY_TERMS_DISAGREE = "termsDisagree";
    public static final String KEY_TERMS_AGREE = "termsAgree";
    public static final String KEY_TASK_TYPE_NOTIFICATION_HOUR = "taskTypeNotificationHour";
    public static final String KEY_DEVICE_ROLES = "deviceRoles";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_DEFAULT_REMARKS_VISIBILITY_OPTION = "remarksVisibilityOption";
    public static final String KEY_APP_UPDATED_TIME = "appUpdatedTime";
    public static final String KEY_UNIQUE_FIELDS = "uniqueFields";
    public static final String KEY_REMOTE_SIGNATURE_STATUS = "remoteSignatureStatus";
    public static final String KEY_GUARD_MODULE_STATUS = "guardModuleStatus";
    public static final String KEY_SATISFACTORY_TASK_RATING_STATUS = "satisfactoryTaskRatingStatus";
    public static final String KEY_APP_URL = "app_url";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_APP_CHECKSUM = "app_checksum";


    /**
     * Marks a TEXT column named by this constant's value; it is separate from KEY_VAT, which is
     * the JSON key that feeds mVat.
     */
    @Column(FieldType.TEXT)
    public static final String VAT = "originalName";

    /**
     * The three app_ values are kept as plain strings and stay null until their keys are read.
     */
    private String appUrl;
    private String appVersion;
    private String appCheckSum;
    private boolean workUserEdit;
    private boolean workDescriptionRequired;
    private boolean materialDescriptionRequired;
    /**
     * Boxed, so a missing taskMaxDays or pinCodeLength key leaves null rather than 0, and callers
     * must check before unboxing.
     */
    private Integer taskMaxDays;
    private Integer pinCodeLength;
    private boolean equipmentModuleStatus;
    private boolean warrantyModuleStatus;
    private DistanceUnit distanceUnit;
    private ResponsiblePersonType mResponsiblePersonType;
    private PastDueType mPastDueType;
    private String mCurrency;
    private boolean mTaskAutoConfirm;
    /**
     * Starts as an empty set, so getTaskStopReasons never returns null unless setTaskStopReasons
     * was given null.
     */
    private Set<String> taskStopReasons = new HashSet<>();
    /**
     * Primitive numeric fields such as this one, mVat and taskTypeNotificationHour hold 0 (0.0 for
     * mVat) when the server omits their key.
     */
    private int defaultPricePerDistanceUnit;
    private double mVat;
    private String mTermDisAgree;
    private String mTermAgree;
    private int taskTypeNotificationHour;
    private boolean enableUnassignedTasks;
    private RoleSet roles;
    /**
     * Stays false until setDefaultNoteVisible receives exactly 1.
     */
    private boolean defaultNoteVisible = false;
    private boolean remoteSignatureStatus;
    private boolean guardModuleStatus;
    private boolean satisfactoryTaskRatingStatus;
    /**
     * Null until the appUpdatedTime key is read; the getter passes that null through.
     */
    private OffsetDateTime appUpdatedTime = null;
    private UniqueFields uniqueFields;
    private PDFSettings pdfSettings;
    /**
     * Boxed flag: null means the key never arrived, and two setters below write it, one from a
     * Boolean and one from a 0/1 int.
     */
    private Boolean mMultipleActiveTasks;
    private String domain = null;


    /**
     * Getter and setter carry the same key, so writing out and parsing use one JSON name for each
     * value.
     */
    @JsonProperty(KEY_APP_CHECKSUM)
    public String getAppCheckSum() {
        return appCheckSum;
    }

    @JsonProperty(KEY_APP_CHECKSUM)
    public void setAppCheckSum(String appCheckSum) {
        this.appCheckSum = appCheckSum;
    }

    @JsonProperty(KEY_APP_VERSION)
    public String getAppVersion() {
        return appVersion;
    }

    @JsonProperty(KEY_APP_VERSION)
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @JsonProperty(KEY_APP_URL)
    public String getAppUrl() {
        return appUrl;
    }

    @JsonProperty(KEY_APP_URL)
    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    @JsonProperty(PDF_SETTINGS)
    public PDFSettings getPdfSettings() {
        return pdfSettings;
    }

    @JsonProperty(PDF_SETTINGS)
    public void setPdfSettings(PDFSettings pdfSettings) {
        this.pdfSettings = pdfSettings;
    }

    /**
     * The deviceRoles key, not a key named roles, feeds this RoleSet.
     */
    @JsonProperty(KEY_DEVICE_ROLES)
    public RoleSet getRoles() {
        return roles;
    }

    @JsonProperty(KEY_DEVICE_ROLES)
    public void setRoles(RoleSet roles) {
        this.roles = roles;
    }

    @JsonProperty(KEY_PIN_CODE_LENGTH)
    public Integer getPinCodeLength() {
        return pinCodeLength;
    }

    @JsonProperty(KEY_PIN_CODE_LENGTH)
    public void setPinCodeLength(Integer pinCodeLength) {
        this.pinCodeLength = pinCodeLength;
    }

    @JsonProperty(KEY_TASK_MAX_DAYS)
    public Integer getTaskMaxDays() {
        return taskMaxDays;
    }

    @JsonProperty(KEY_TASK_MAX_DAYS)
    public void setTaskMaxDays(Integer taskMaxDays) {
        this.taskMaxDays = taskMaxDays;
    }

    @JsonProperty(KEY_WORK_USER_EDIT)
    public boolean getWorkUserEdit() {
        return workUserEdit;
    }

    @JsonProperty(KEY_WORK_USER_EDIT)
    public void setWorkUserEdit(boolean workUserEdit) {
        this.workUserEdit = workUserEdit;
    }

    @JsonProperty(KEY_RESPONSIBLE_PERSON_TYPE)
    public ResponsiblePersonType getResponsiblePersonType() {
        return mResponsiblePersonType;
    }

    @JsonProperty(KEY_RESPONSIBLE_PERSON_TYPE)
    public void setResponsiblePersonType(ResponsiblePersonType responsiblePersonType) {
        mResponsiblePersonType = responsiblePersonType;
    }

    /**
     * Can return null, unlike the module and status getters below, because the field itself is
     * boxed.
     */
    @JsonProperty(KEY_MULTIPLE_ACTIVE_TASKS)
    public Boolean getMultipleActiveTasks() {
        return mMultipleActiveTasks;
    }

    @JsonProperty(KEY_MULTIPLE_ACTIVE_TASKS)
    public void setMultipleActiveTasks(Boolean multipleActiveTasks) {
        mMultipleActiveTasks = multipleActiveTasks;
    }

    /**
     * Boxes a primitive field, so it never returns null even though the return type allows it; the
     * same holds for the guard, rating, remote signature and warranty getters below.
     */
    @JsonProperty(KEY_EQUIPMENT_MODULE_STATUS)
    public Boolean getEquipmentModuleStatus() {
        return equipmentModuleStatus;
    }

    @JsonProperty(KEY_EQUIPMENT_MODULE_STATUS)
    public void setEquipmentModuleStatus(boolean equipmentModuleStatus) {
        this.equipmentModuleStatus = equipmentModuleStatus;
    }

    @JsonProperty(KEY_GUARD_MODULE_STATUS)
    public Boolean getGuardModuleStatus() {
        return guardModuleStatus;
    }

    @JsonProperty(KEY_GUARD_MODULE_STATUS)
    public void setGuardModuleStatus(boolean guardModuleStatus) {
        this.guardModuleStatus = guardModuleStatus;
    }

    @JsonProperty(KEY_SATISFACTORY_TASK_RATING_STATUS)
    public Boolean getSatisfactoryTaskRatingStatus() {
        return satisfactoryTaskRatingStatus;
    }

    @JsonProperty(KEY_SATISFACTORY_TASK_RATING_STATUS)
    public void setSatisfactoryTaskRatingStatus(boolean satisfactoryTaskRatingStatus) {
        this.satisfactoryTaskRatingStatus = satisfactoryTaskRatingStatus;
    }

    @JsonProperty(KEY_REMOTE_SIGNATURE_STATUS)
    public Boolean getRemoteSignatureStatus() {
        return remoteSignatureStatus;
    }

    @JsonProperty(KEY_REMOTE_SIGNATURE_STATUS)
    public void setRemoteSignatureStatus(boolean remoteSignatureStatus) {
        this.remoteSignatureStatus = remoteSignatureStatus;
    }

    @JsonProperty(KEY_WARRANTY_MODULE_STATUS)
    public Boolean getWarrantyModuleStatus() {
        return warrantyModuleStatus;
    }

    @JsonProperty(KEY_WARRANTY_MODULE_STATUS)
    public void setWarrantyModuleStatus(boolean warrantyModuleStatus) {
        this.warrantyModuleStatus = warrantyModuleStatus;
    }

    @JsonProperty(KEY_ENABLE_UNASSIGNED_TASKS)
    public boolean getEnableUnassignedTasks() {
        return enableUnassignedTasks;
    }

    @JsonProperty(KEY_ENABLE_UNASSIGNED_TASKS)
    public void setEnableUnassignedTasks(boolean enableUnassignedTasks) {
        this.enableUnassignedTasks = enableUnassignedTasks;

    }

    /**
     * Uses the is- prefix where most flags use get-; the JsonProperty key, not the prefix, decides
     * the JSON name.
     */
    @JsonProperty(KEY_WORK_DESCRIPTION_REQUIRED)
    public boolean isWorkDescriptionRequired() {
        return workDescriptionRequired;
    }

    @JsonProperty(KEY_WORK_DESCRIPTION_REQUIRED)
    public void setWorkDescriptionRequired(boolean workDescriptionRequired) {
        this.workDescriptionRequired = workDescriptionRequired;
    }

    @JsonProperty(KEY_MATERIAL_DESCRIPTION_REQUIRED)
    public boolean isMaterialDescriptionRequired() {
        return materialDescriptionRequired;
    }

    @JsonProperty(KEY_MATERIAL_DESCRIPTION_REQUIRED)
    public void setMaterialDescriptionRequired(boolean materialDescriptionRequired) {
        this.materialDescriptionRequired = materialDescriptionRequired;
    }

    @JsonProperty(KEY_DISTANCE_UNITS)
    public DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    @JsonProperty(KEY_DISTANCE_UNITS)
    public void setDistanceUnit(DistanceUnit distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    @JsonProperty(KEY_PAST_DUE_TYPE)
    public PastDueType getPastDueType() {
        return mPastDueType;
    }

    @JsonProperty(KEY_PAST_DUE_TYPE)
    public void setPastDueType(PastDueType pastDueType) {
        mPastDueType = pastDueType;
    }

    @JsonProperty(KEY_CURRENCY)
    public String getCurrency() {
        return mCurrency;
    }

    @JsonProperty(KEY_CURRENCY)
    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    /**
     * Returns the primitive field, so it reports false both when the server sent false and when
     * the key never arrived.
     */
    @JsonProperty(KEY_TASK_AUTO_CONFIRMATION)
    public boolean getTaskAutoConfirm() {
        return mTaskAutoConfirm;
    }

    /**
     * Unboxes into the primitive field, so a null argument throws NullPointerException; the int
     * overload below handles the 0/1 form of the same key.
     */
    @JsonProperty(KEY_TASK_AUTO_CONFIRMATION)
    public void setTaskAutoConfirm(Boolean taskAutoConfirm) {
        mTaskAutoConfirm = taskAutoConfirm;
    }

    /**
     * Integer form of the same key: only 1 stores true, so 0, 2 or -1 all store false, and the
     * field is never left null by this path.
     */
    @JsonProperty(KEY_MULTIPLE_ACTIVE_TASKS)
    public void setMultipleActiveTasks(int multipleActiveTasks) {
        mMultipleActiveTasks = multipleActiveTasks == 1;
    }

    /**
     * Same 0/1 rule for auto confirmation: an argument of 1 gives true, any other int gives false.
     */
    @JsonProperty(KEY_TASK_AUTO_CONFIRMATION)
    public void setTaskAutoConfirm(int taskAutoConfirm) {
        mTaskAutoConfirm = taskAutoConfirm == 1;
    }

    /**
     * Returns the held set itself, not a copy, so changes a caller makes to it show up in this
     * entity.
     */
    @JsonProperty(KEY_TASK_STOP_REASONS)
    public Set<String> getTaskStopReasons() {
        return taskStopReasons;
    }

    /**
     * Stores the given reference as it is; passing null replaces the empty default and makes the
     * getter return null.
     */
    @JsonProperty(KEY_TASK_STOP_REASONS)
    public void setTaskStopReasons(Set<String> taskStopReasons) {
        this.taskStopReasons = taskStopReasons;
    }

    @JsonProperty(KEY_DEFAULT_PRICE_PER_DISTANCE_UNIT)
    public int getDefaultPricePerDistanceUnit() {
        return defaultPricePerDistanceUnit;
    }

    @JsonProperty(KEY_DEFAULT_PRICE_PER_DISTANCE_UNIT)
    public void setDefaultPricePerDistanceUnit(int defaultPricePerDistanceUnit) {
        this.defaultPricePerDistanceUnit = defaultPricePerDistanceUnit;
    }

    @JsonProperty(KEY_VAT)
    public double getVat() {
        return mVat;
    }

    @JsonProperty(KEY_VAT)
    public void setVat(double vat) {
        mVat = vat;
    }

    @JsonProperty(KEY_TERMS_DISAGREE)
    public String getTermDisAgree() {
        return mTermDisAgree;
    }

    @JsonProperty(KEY_TERMS_DISAGREE)
    public void setTermDisAgree(String termDisAgree) {
        mTermDisAgree = termDisAgree;
    }

    @JsonProperty(KEY_TERMS_AGREE)
    public String getTermAgree() {
        return mTermAgree;
    }

    @JsonProperty(KEY_TERMS_AGREE)
    public void setTermAgree(String termAgree) {
        mTermAgree = termAgree;
    }

    /**
     * A plain int with no range check, so any value from the server, including a negative one or
     * one above 23, is stored unchanged.
     */
    @JsonProperty(KEY_TASK_TYPE_NOTIFICATION_HOUR)
    public int getTaskTypeNotificationHour() {
        return taskTypeNotificationHour;
    }

    @JsonProperty(KEY_TASK_TYPE_NOTIFICATION_HOUR)
    public void setTaskTypeNotificationHour(int taskTypeNotificationHour) {
        this.taskTypeNotificationHour = taskTypeNotificationHour;
    }

    /**
     * Returns null until the domain key has been read, since the field starts as null.
     */
    @JsonProperty(KEY_DOMAIN)
    public String getDomain() {
        return domain;
    }

    @JsonProperty(KEY_DOMAIN)
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Writes back a boolean, while setDefaultNoteVisible accepts the integer form, so a round trip
     * turns 1 into true and anything else into false.
     */
    @JsonProperty(KEY_DEFAULT_REMARKS_VISIBILITY_OPTION)
    public boolean getDefaultNoteVisible() {
        return defaultNoteVisible;
    }

    /**
     * Takes an Integer and compares it with 1; null, like any value other than 1, means false.
     */
    @JsonProperty(KEY_DEFAULT_REMARKS_VISIBILITY_OPTION)
    public void setDefaultNoteVisible(Integer defaultNoteVisible) {
        this.defaultNoteVisible = (defaultNoteVisible != null && defaultNoteVisible == 1);
    }

    @JsonProperty(KEY_APP_UPDATED_TIME)
    public OffsetDateTime getAppUpdatedTime() {
        return appUpdatedTime;
    }

    @JsonProperty(KEY_APP_UPDATED_TIME)
    public void setAppUpdatedTime(OffsetDateTime appUpdatedTime) {
        this.appUpdatedTime = appUpdatedTime;
    }

    @JsonProperty(KEY_UNIQUE_FIELDS)
    public UniqueFields getUniqueFields() {
        return uniqueFields;
    }

    @JsonProperty(KEY_UNIQUE_FIELDS)
    public void setUniqueFields(UniqueFields uniqueFields) {
        this.uniqueFields = uniqueFields;
    }

    /**
     * Returns null rather than a map of the fields, so anything that asks this entity for its map
     * gets null and must handle it.
     */
    @Override
    public Map<String, Object> getMap() {
        return null;
    }
}
