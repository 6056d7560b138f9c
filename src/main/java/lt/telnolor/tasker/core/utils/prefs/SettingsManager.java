/*
 * Holds device settings from the server in fields and mirrors them into a named preference store
 * so they survive restarts. Server settings come in through applySettings, which passes a
 * SettingsEntity to saveToPreferences. There loadFromEntity fills the fields, putting defaults in
 * place of missing values, and then each field is written under its own preference key.
 * loadFromPreferences reads the same keys back into the fields, and loadDefaultSettings applies a
 * built-in settings set while no roles are loaded. Most other methods answer from the fields in
 * memory: role checks against the RoleSet, and getters, some with fallbacks.
 */
package lt.telnolor.tasker.core.utils.prefs;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.logging.Logger;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.core.PDFSettings;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.models.core.roles.ClientRole;
import lt.telnolor.tasker.core.models.core.roles.FilesRole;
import lt.telnolor.tasker.core.models.core.roles.ObjectRole;
import lt.telnolor.tasker.core.models.core.roles.ResponsiblePersonRole;
import lt.telnolor.tasker.core.models.core.roles.RoleSet;
import lt.telnolor.tasker.core.models.core.roles.TaskMaterialRole;
import lt.telnolor.tasker.core.models.core.roles.TaskRequestRole;
import lt.telnolor.tasker.core.models.core.roles.TaskRole;
import lt.telnolor.tasker.core.models.core.roles.TaskWorkRole;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.units.DistanceUnit;
import lt.telnolor.tasker.core.validators.UniqueFields;

import org.threeten.bp.OffsetDateTime;

/**
 * Device settings backed by preferences
 */
public class SettingsManager extends PreferenceStore {
    /**
     * Also returned by getPreferencesName as the name of the preference store.
     */
    public static final String TRANSLATION_PREFIX = "trans_";
    private static final String logTag = "lt.telnolor.tasker.core.utils.o0.d";
    public static final String VAT_KEY = "vat";
    public static final String CURRENCY_KEY = "currency";
    /**
     * Suffix of the fallback VAT and currency keys, tried when the device's display language has
     * no stored value.
     */
    @Deprecated
    private static final String DEFAULT_LANGUAGE = "en";
    private final Logger logger;
    private final AuthProvider currentUser;
    private final ObjectMapper objectMapper;
    private UniqueFields uniqueFields;
    private String currentLabel;
    /**
     * Zero means unset: loadCurrencyDefaults looks up a fallback only while vat is exactly 0.
     */
    double vat;
    /**
     * Currency code that getCurrencySymbol upper-cases and looks up, so it must be non-null and
     * known to java.util.Currency by then.
     */
    String currency;
    public static final String LAST_GCM_TIME_KEY = "lastGCMGotTime";
    PastDueType pastDueType;
    ResponsiblePersonType responsiblePersonType;
    Boolean multipleActiveTasks;
    boolean taskAutoConfirm;
    /**
     * Null until settings are loaded, and also null when the stored JSON is absent or cannot be
     * parsed. loadDefaultSettings takes null as its cue to apply the built-in settings. Most role
     * checks call it directly and need it non-null.
     */
    private RoleSet roles;
    private String appVersion;
    private String appUrl;
    private String appChecksum;
    /**
     * Boxed server value; getTaskMaxDaysOrDefault turns null or non-positive values into 10.
     */
    private Integer taskMaxDays;
    /**
     * Both load paths put km here when no unit is given, which lets getDistanceUnit promise a
     * non-null result.
     */
    private DistanceUnit distanceUnit = DistanceUnit.km;
    private Boolean workUserEdit = false;
    boolean enableUnassignedTasks;
    PDFSettings.SettingsTaskInfo taskInfo;
    boolean guardModuleStatus;
    boolean warrantyModuleStatus;
    private boolean workDescriptionRequired = false;
    private boolean materialDescriptionRequired = false;
    boolean equipmentModuleStatus;
    /**
     * Set to 6 when neither the server nor the preferences hold a value.
     */
    int pinCodeLength;
    boolean satisfactoryTaskRatingStatus;
    private boolean remoteSignatureStatus;
    private Set<String> taskStopReasons;
    /**
     * -1 until a value is loaded; it is passed through with no range check.
     */
    private int taskTypeNotificationHour = -1;
    private int defaultPricePerDistanceUnit = 0;
    private boolean defaultNoteVisible = false;
    /**
     * Written to preferences only when non-null, so it stays null until a timestamp has been
     * stored.
     */
    private OffsetDateTime appUpdatedTime = null;

    /**
     * Only wires the dependencies; the fields keep their Java defaults until a subclass calls
     * loadFromPreferences.
     */
    protected SettingsManager(Context context, Logger logger, AuthProvider currentUser, ObjectMapper objectMapper) {
        super(context);
        this.logger = logger;
        this.currentUser = currentUser;
        this.objectMapper = objectMapper;
    }

    /**
     * Builds a new SyncStarter on each call; loadDefaultSettings schedules it after applying the
     * built-in settings.
     */
    private void startSettingsSync() {
        SyncStarter starter = new SyncStarter(context);
        starter.startSync();
    }

    /**
     * Fills vat and currency only while they are still 0 or null. It first tries keys suffixed
     * with the default locale's display language name, then keys suffixed with DEFAULT_LANGUAGE.
     * If both lookups give 0, vat stays 0.
     */
    private void loadCurrencyDefaults() {
        String locale = Locale.getDefault().getDisplayLanguage();
        if (vat == 0) {
            vat = getDouble(VAT_KEY + locale);
            if (vat == 0) {
                vat = getDouble(VAT_KEY + DEFAULT_LANGUAGE);
            }
        }
        if (currency == null) {
            currency = getString(CURRENCY_KEY + locale);
            if (currency == null) {
                currency = getString(CURRENCY_KEY + DEFAULT_LANGUAGE);
            }
        }
    }

    /**
     * Replaces only the first occurrence, in place; a list without oldValue is left as it is.
     */
    private void replaceListItem(ArrayList<String> list, String oldValue, String newValue) {
        if (list.contains(oldValue)) {
            list.set(list.indexOf(oldValue), newValue);
        }
    }

    /**
     * Create, modify and view client roles all count as edit access here. roles must be non-null,
     * because getClient is called on it with no check.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean canEditClient() {

        return ClientRole.ROLE_CLIENT_CREATE.equals(roles.getClient())
                || ClientRole.ROLE_CLIENT_MODIFY.equals(roles.getClient())
                || ClientRole.ROLE_CLIENT_VIEW.equals(roles.getClient());
    }

    /**
     * Ignores null. Otherwise the fields are refreshed, and every write made by saveToPreferences
     * falls between one beginEdit and commitEdit pair.
     */
    public void applySettings(SettingsEntity apiSettings) {
        if (apiSettings == null) {
            return;
        }
        beginEdit();
        saveToPreferences(apiSettings);
        commitEdit();
    }

    /**
     * Same rule as canEditClient, applied to the object role: create, modify or view each pass.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean canEditObject() {
        return ObjectRole.ROLE_OBJECT_CREATE.equals(roles.getObject())
                || ObjectRole.ROLE_OBJECT_MODIFY.equals(roles.getObject())
                || ObjectRole.ROLE_OBJECT_VIEW.equals(roles.getObject());
    }

    /**
     * Copies the entity into the fields without touching preferences, and puts defaults in place
     * of missing values: BY_PLANNED_TIME, OBJECT_RESPONSIBLE_PERSON, km, PIN length 6, and false
     * for the nullable module flags.
     */
    protected void loadFromEntity(SettingsEntity apiSettings) {
        vat = apiSettings.getVat();
        currency = apiSettings.getCurrency();
        multipleActiveTasks = apiSettings.getMultipleActiveTasks();
        pastDueType = apiSettings.getPastDueType() == null ? PastDueType.BY_PLANNED_TIME : apiSettings.getPastDueType();
        responsiblePersonType = apiSettings.getResponsiblePersonType() == null ? ResponsiblePersonType.OBJECT_RESPONSIBLE_PERSON : apiSettings.getResponsiblePersonType();
        taskAutoConfirm = apiSettings.getTaskAutoConfirm();
        uniqueFields = apiSettings.getUniqueFields();
        appVersion = apiSettings.getAppVersion();
        appUrl = apiSettings.getAppUrl();
        appChecksum = apiSettings.getAppCheckSum();
        workUserEdit = apiSettings.getWorkUserEdit();
        roles = apiSettings.getRoles();
        workDescriptionRequired = apiSettings.isWorkDescriptionRequired();
        materialDescriptionRequired = apiSettings.isMaterialDescriptionRequired();
        taskMaxDays = apiSettings.getTaskMaxDays();
        enableUnassignedTasks = apiSettings.getEnableUnassignedTasks();
        distanceUnit = apiSettings.getDistanceUnit();
        if (distanceUnit == null) {
            distanceUnit = DistanceUnit.km;
        }
        taskStopReasons = apiSettings.getTaskStopReasons();
        // taskInfo is replaced only when the entity carries PDF settings; otherwise the earlier
        // value stays.
        PDFSettings pdfSettings = apiSettings.getPdfSettings();
        if (pdfSettings != null) {
            taskInfo = pdfSettings.getSettingsTaskInfo();
        }
        taskTypeNotificationHour = apiSettings.getTaskTypeNotificationHour();
        defaultPricePerDistanceUnit = apiSettings.getDefaultPricePerDistanceUnit();
        defaultNoteVisible = apiSettings.getDefaultNoteVisible();
        appUpdatedTime = apiSettings.getAppUpdatedTime();
        // A nullable Boolean flag becomes false when absent: null gives false, and Boolean.TRUE
        // gives true.
        warrantyModuleStatus = apiSettings.getWarrantyModuleStatus() != null && apiSettings.getWarrantyModuleStatus();
        guardModuleStatus = apiSettings.getGuardModuleStatus() != null && apiSettings.getGuardModuleStatus();
        if (apiSettings.getPinCodeLength() == null) {
            pinCodeLength = 6;
        } else {
            pinCodeLength = apiSettings.getPinCodeLength();
        }
        equipmentModuleStatus = apiSettings.getEquipmentModuleStatus() != null && apiSettings.getEquipmentModuleStatus();
        satisfactoryTaskRatingStatus = apiSettings.getSatisfactoryTaskRatingStatus() != null && apiSettings.getSatisfactoryTaskRatingStatus();
        remoteSignatureStatus = apiSettings.getRemoteSignatureStatus() != null && apiSettings.getRemoteSignatureStatus();
    }

    /**
     * Same create, modify or view rule, applied to the responsible person role; roles must be
     * non-null.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean canEditResponsiblePerson() {
        return ResponsiblePersonRole.ROLE_RESPONSIBLEPERSON_CREATE.equals(roles.getResponsibleperson())
                || ResponsiblePersonRole.ROLE_RESPONSIBLEPERSON_MODIFY.equals(roles.getResponsibleperson())
                || ResponsiblePersonRole.ROLE_RESPONSIBLEPERSON_VIEW.equals(roles.getResponsibleperson());
    }

    /**
     * True when any one of the three edit checks passes, tried left to right. Each of them reads
     * roles, so roles must be set.
     */
    public boolean canEditAny() {
        return canEditClient() || canEditResponsiblePerson() || canEditObject();
    }

    public boolean getWorkUserEdit() {
        return workUserEdit;
    }

    /**
     * Serializes with the injected mapper. On a JsonProcessingException it prints the stack trace
     * and returns an empty string, which is then what gets stored under the key.
     */
    public String toJson(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Wall-clock milliseconds; saveCurrentTime reads the clock only through this method.
     */
    long currentTimeMillis() {
        return new Date().getTime();
    }

    public String getAppChecksum() {
        return appChecksum;
    }

    /**
     * Keeps the app update that the server asks for (UpgradeBroadcaster's upgrade_required) as the
     * server's settings keep theirs, so the "app_version" observers see it.
     */
    public void applyAppUpdate(String version, String url, String checksum) {
        // The fields and the stored keys are updated together, and the keys match those that
        // loadFromPreferences reads, so the update is still there after a reload.
        appVersion = version;
        appUrl = url;
        appChecksum = checksum;
        beginEdit();
        putString("app_version", appVersion);
        putString("app_url", appUrl);
        putString("app_checksum", appChecksum);
        commitEdit();
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Each canCreate check passes only for the exact CREATE role of its own area; MODIFY or VIEW
     * alone returns false.
     */
    public boolean canCreateFiles() {
        return FilesRole.ROLE_FILES_CREATE.equals(roles.getFilesRole());
    }

    public boolean canCreateClient() {
        return ClientRole.ROLE_CLIENT_CREATE.equals(roles.getClient());
    }

    public boolean canCreateTaskMaterial() {
        return TaskMaterialRole.ROLE_TASKMATERIAL_CREATE.equals(roles.getTaskmaterial());
    }

    public boolean canCreateObject() {
        return ObjectRole.ROLE_OBJECT_CREATE.equals(roles.getObject());
    }

    public boolean canCreateResponsiblePerson() {
        return ResponsiblePersonRole.ROLE_RESPONSIBLEPERSON_CREATE.equals(roles.getResponsibleperson());
    }

    public boolean canCreateTask() {
        return TaskRole.ROLE_TASK_CREATE.equals(roles.getTask());
    }

    public boolean canCreateTaskWork() {
        return TaskWorkRole.ROLE_TASKWORK_CREATE.equals(roles.getTaskwork());
    }

    /**
     * CREATE or MODIFY grants modify access. VIEW alone, which canEditClient accepts, does not
     * pass here.
     */
    public boolean canModifyClient() {
        return ClientRole.ROLE_CLIENT_CREATE.equals(roles.getClient()) || ClientRole.ROLE_CLIENT_MODIFY.equals(roles.getClient());
    }

    public boolean canModifyObject() {
        return ObjectRole.ROLE_OBJECT_CREATE.equals(roles.getObject()) || ObjectRole.ROLE_OBJECT_MODIFY.equals(roles.getObject());
    }

    public boolean canModifyResponsiblePerson() {
        return ResponsiblePersonRole.ROLE_RESPONSIBLEPERSON_CREATE.equals(roles.getResponsibleperson()) || ResponsiblePersonRole.ROLE_RESPONSIBLEPERSON_MODIFY.equals(roles.getResponsibleperson());
    }

    /**
     * Upper-cases the stored code, so "eur" becomes "EUR", and returns its symbol as shown in the
     * US locale. A code that Currency does not know throws IllegalArgumentException.
     */
    public String getCurrencySymbol() {
        return Currency.getInstance(currency.toUpperCase()).getSymbol(Locale.US);
    }

    public int getDefaultPricePerDistanceUnit() {
        return defaultPricePerDistanceUnit;
    }

    public boolean isDefaultNoteVisible() {
        return defaultNoteVisible;
    }

    @NonNull
    public DistanceUnit getDistanceUnit() {
        // Both load paths replace a missing unit with km, so this check holds once settings have
        // been loaded.
        Preconditions.checkNotNull(distanceUnit);
        return distanceUnit;
    }

    /**
     * Examples: null gives 10, 0 or -3 give 10, and 7 gives 7.
     */
    public Integer getTaskMaxDaysOrDefault() {

        if (taskMaxDays == null) {
            return 10;
        } else if (taskMaxDays <= 0) {
            return 10;
        } else {
            return taskMaxDays;
        }
    }

    public Boolean getMultipleActiveTasks() {
        return multipleActiveTasks;
    }

    @Nullable
    public String getCurrentLabel() {
        return currentLabel;
    }

    public PastDueType getPastDueType() {
        return pastDueType;
    }

    public int getPinCodeLength() {
        return pinCodeLength;
    }

    public ResponsiblePersonType getResponsiblePersonType() {
        return responsiblePersonType;
    }

    public PDFSettings.SettingsTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public Set<String> getTaskStopReasons() {
        return taskStopReasons;
    }

    public int getTaskTypeNotificationHour() {
        return taskTypeNotificationHour;
    }

    /**
     * Returns null when the name does not resolve, when no unique fields are loaded, or when the
     * entity has no unique columns. Otherwise it returns a copy, so renaming "client" to
     * "clientGuid" leaves the stored UniqueFields untouched: [title, serialNumber, client] becomes
     * [title, serialNumber, clientGuid].
     */
    public List<String> getUniqueColumnsForTable(String entity) {
        entity = ProviderSchema.resolveName(entity);
        if (entity == null) {
            return null;
        }
        if (uniqueFields == null) {
            return null;
        }
        List<String> uniqueColumns = uniqueFields.getUniqueColumns(entity);
        if (uniqueColumns == null || uniqueColumns.size() == 0) {
            return null;
        }
        ArrayList<String> ld = new ArrayList<>(uniqueColumns);
        replaceListItem(ld, "client", "clientGuid");
        return ld;
    }

    public double getVat() {
        return vat;
    }

    /**
     * Rebuilds the fields from the keys that saveToPreferences writes, so the two key lists must
     * stay matched; for example, defaultNoteVisible lives under "remarksVisibilityOption". JSON
     * values go through parseJson and are null when absent or unreadable.
     */
    @SuppressWarnings("ConstantConditions")
    protected void loadFromPreferences() {
        vat = getDouble("vat");
        currency = getString("currency");
        multipleActiveTasks = getBooleanOrSetDefault("multipleActiveTasks", false);
        // A stored code other than 1 or 2 makes parse throw IllegalArgumentException, and the rest
        // of the load does not run.
        pastDueType = PastDueType.parse(getIntOrSetDefault("pastDueType", PastDueType.BY_PLANNED_TIME.getValue()));
        responsiblePersonType = ResponsiblePersonType.fromValue(getIntOrSetDefault("responsiblePersonType", ResponsiblePersonType.OBJECT_RESPONSIBLE_PERSON.getValue()));
        taskAutoConfirm = getBooleanOrSetDefault("taskAutoConfirmation", false);
        // Stays null when nothing is stored, which later lets loadDefaultSettings apply the
        // built-in settings.
        roles = parseJson(getString("deviceRoles"), RoleSet.class);
        String taskInfoJson = getString("taskInfo");
        // taskInfo and uniqueFields keep their current values when no JSON is stored for them.
        if (taskInfoJson != null) {
            taskInfo = parseJson(taskInfoJson, PDFSettings.SettingsTaskInfo.class);
        }
        appVersion = getString("app_version");
        appUrl = getString("app_url");
        appChecksum = getString("app_checksum");
        taskMaxDays = getInt("taskMaxDays");
        workUserEdit = getBoolean2("workUserEdit");
        enableUnassignedTasks = getBooleanOrSetDefault("enableUnassignedTasks", false);
        guardModuleStatus = getBoolean2("guardModuleStatus");
        pinCodeLength = getIntOrSetDefault("pinCodeLength", 6);
        taskStopReasons = getStringSet("taskStopReasons");
        String uniqueFieldsJson = getString("uniqueFields");
        if (uniqueFieldsJson != null) {
            uniqueFields = parseJson(uniqueFieldsJson, UniqueFields.class);
        }
        // The stored value is the enum name that saveToPreferences writes; valueOf throws for a
        // name that DistanceUnit does not have.
        String label = getString("distanceUnit");
        if (label == null) {
            distanceUnit = DistanceUnit.km;
        } else {
            distanceUnit = DistanceUnit.valueOf(label);
        }
        warrantyModuleStatus = getBoolean2("warrantyModuleStatus");
        workDescriptionRequired = getBoolean2("workDescriptionRequired");
        materialDescriptionRequired = getBoolean2("materialDescriptionRequired");
        taskTypeNotificationHour = getIntOrSetDefault("taskTypeNotificationHour", -1);
        defaultPricePerDistanceUnit = getIntOrSetDefault("defaultPricePerDistanceUnit", 0);
        defaultNoteVisible = getBooleanOrSetDefault("remarksVisibilityOption", false);
        appUpdatedTime = getDateTime("appUpdatedTime");
        equipmentModuleStatus = getBoolean2("equipmentModuleStatus");
        satisfactoryTaskRatingStatus = getBoolean2("satisfactoryTaskRatingStatus");
        remoteSignatureStatus = getBoolean2("remoteSignatureStatus");
        // Runs last, so it only fills a vat or currency that the stored keys left at 0 or null.
        loadCurrencyDefaults();
    }

    public boolean getGuardModuleStatus() {
        return guardModuleStatus;
    }

    public boolean isEnableUnassignedTasks() {
        return enableUnassignedTasks;
    }

    public boolean getEquipmentModuleStatus() {
        return equipmentModuleStatus;
    }

    public boolean isMaterialDescriptionRequired() {
        return materialDescriptionRequired;
    }

    public boolean getRemoteSignatureStatus() {
        return remoteSignatureStatus;
    }

    public boolean getSatisfactoryTaskRatingStatus() {
        return satisfactoryTaskRatingStatus;
    }

    /**
     * Names the preference store "trans_", which every key read or written here shares.
     */
    @Override
    protected String getPreferencesName() {
        return TRANSLATION_PREFIX;
    }

    public boolean isTaskAutoConfirm() {
        return taskAutoConfirm;
    }

    public boolean getWarrantyModuleStatus() {
        return warrantyModuleStatus;
    }

    public boolean isWorkDescriptionRequired() {
        return workDescriptionRequired;
    }

    public boolean isSyncEnabled() {
        return true;
    }

    /**
     * Does nothing once roles are set. Otherwise it parses a built-in settings JSON with a fresh
     * ObjectMapper and applies it through applySettings, so the values are also stored. It then
     * posts startSettingsSync, 1500 ms later, on a Handler of the calling thread. Any exception
     * ends the method with nothing further done, and no sync is scheduled.
     */
    public void loadDefaultSettings() {
        if (roles != null) {
            return;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Built-in values include VAT 21, currency EUR, pastDueType 1, task max days 10,
            // modify-level roles for client, object and responsible person, and create-level roles
            // for the remaining areas.
            String json = "{\n" +
                    "    \"vat\": 21,\n" +
                    "    \"currency\": \"EUR\",\n" +
                    "    \"userLocationInterval\": 30,\n" +
                    "    \"pdfSettings\": {\n" +
                    "        \"taskInfo\": {\n" +
                    "            \"showDescription\": true,\n" +
                    "            \"showTaskRequestCreated\": true,\n" +
                    "            \"showCreated\": true,\n" +
                    "            \"showTime\": true,\n" +
                    "            \"showEnded\": false,\n" +
                    "            \"showDuration\": false,\n" +
                    "            \"showObjectResponsiblePerson\": true,\n" +
                    "            \"showPrices\": true,\n" +
                    "            \"showFiles\": false\n" +
                    "        },\n" +
                    "        \"work\": {\n" +
                    "            \"show\": true,\n" +
                    "            \"showDescription\": false,\n" +
                    "            \"showDuration\": false\n" +
                    "        },\n" +
                    "        \"material\": {\n" +
                    "            \"show\": true,\n" +
                    "            \"showSerialNumber\": true\n" +
                    "        },\n" +
                    "        \"routeHistory\": {\n" +
                    "            \"show\": true,\n" +
                    "            \"showDistance\": true,\n" +
                    "            \"showDuration\": false\n" +
                    "        },\n" +
                    "        \"evaluation\": {\n" +
                    "            \"show\": true,\n" +
                    "            \"showNotes\": true\n" +
                    "        }\n" +
                    "    },\n" +
                    "    \"taskStopReasons\": [\n" +
                    "        \"Dėl iškvietimo\"\n" +
                    "    ],\n" +
                    "    \"pastDueType\": 1,\n" +
                    "    \"taskMaxDays\": 10,\n" +
                    "    \"taskAutoConfirmation\": 0,\n" +
                    "    \"multipleActiveTasks\": 0,\n" +
                    "    \"responsiblePersonType\": 0,\n" +
                    "    \"deviceRoles\": {\n" +
                    "        \"client\": \"ROLE_CLIENT_MODIFY\",\n" +
                    "        \"object\": \"ROLE_OBJECT_MODIFY\",\n" +
                    "        \"responsibleperson\": \"ROLE_RESPONSIBLEPERSON_MODIFY\",\n" +
                    "        \"task\": \"ROLE_TASK_CREATE\",\n" +
                    "        \"taskmaterial\": \"ROLE_TASKMATERIAL_CREATE\",\n" +
                    "        \"taskwork\": \"ROLE_TASKWORK_CREATE\",\n" +
                    "        \"taskrequest\": \"ROLE_TASKREQUEST_CREATE\",\n" +
                    "        \"files\": \"ROLE_FILES_CREATE\"\n" +
                    "    },\n" +
                    "    \"workUserEdit\": 0,\n" +
                    "    \"enableUnassignedTasks\": 0,\n" +
                    "    \"uniqueFields\": {\n" +
                    "        \"Client\": [\n" +
                    "            \"title\",\n" +
                    "            \"companyCode\",\n" +
                    "            \"companyVatCode\",\n" +
                    "            \"email\"\n" +
                    "        ],\n" +
                    "        \"Workspace\": [\n" +
                    "            \"title\",\n" +
                    "            \"serialNumber\",\n" +
                    "            \"client\"\n" +
                    "        ]\n" +
                    "    }\n" +
                    "}";
            SettingsEntity settings = mapper.readValue(json, SettingsEntity.class);
            logger.error("CoreSettings", "settings parsed: " + settings.toString());
            applySettings(settings);
            logger.error("CoreSettings", "settings finished");
            new Handler().postDelayed(() -> startSettingsSync(), 1500);
        } catch (Exception ignored) {
        }
    }

    /**
     * Null or empty input returns null without calling the mapper. A read error prints its stack
     * trace and also returns null, so callers cannot tell absent data from unreadable data.
     */
    public <T> T parseJson(String json, Class<T> valueType) {
        if (Strings.isNullOrEmpty(json)) {
            return null;
        }
        try {
            return objectMapper.readValue(json, valueType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drops the millisecond part by integer division, so 12345 becomes 12000; any negative
     * timestamp gives 0.
     */
    long truncateToSeconds(long timestamp) {
        if (timestamp < 0) {
            return 0;
        }
        return (timestamp / 1000) * 1000;
    }

    /**
     * Stores the current time, cut to whole seconds, under the given key and returns that same
     * value, so the caller holds exactly what was stored. A null key stores nothing and returns 0.
     */
    public long saveCurrentTime(String objectReference) {
        if (objectReference == null) {
            return 0;
        }
        long time = truncateToSeconds(currentTimeMillis());
        setLongCommit(objectReference, time);
        return time;
    }

    /**
     * Unlike the other role checks, this one handles null roles: it logs the account name and
     * username at INFO level and returns false.
     */
    public boolean hasTaskRequestRole() {
        if (roles != null) {
            return TaskRequestRole.ROLE_TASKREQUEST_CREATE.equals(roles.getTaskrequest());
        } else {
            CrashReporter.logMessage(Log.INFO, logTag, "roles is null. User = " + currentUser.getAccountName() + " domain: " + currentUser.getUsername());
            return false;
        }
    }

    /**
     * Refreshes the fields from the entity first and then writes them, so stored values match the
     * in-memory ones. Callers wrap it in beginEdit and commitEdit, as applySettings does.
     */
    protected void saveToPreferences(SettingsEntity apiSettings) {
        loadFromEntity(apiSettings);
        putDouble("vat", vat);
        putString("currency", currency);
        putBoolean("multipleActiveTasks", multipleActiveTasks);
        putInt("pastDueType", pastDueType.getValue());
        putInt("responsiblePersonType", responsiblePersonType.getValue());
        putBoolean("taskAutoConfirmation", taskAutoConfirm);
        putString("deviceRoles", toJson(roles));
        // workUserEdit here, and workDescriptionRequired below, are read straight from the entity,
        // not from the fields that loadFromEntity just set.
        putBoolean("workUserEdit", apiSettings.getWorkUserEdit());
        putString("app_version", appVersion);
        putString("app_url", appUrl);
        putString("app_checksum", appChecksum);
        putInt("taskMaxDays", taskMaxDays);
        putBoolean("enableUnassignedTasks", enableUnassignedTasks);
        putString("distanceUnit", distanceUnit.name());
        putBoolean("workDescriptionRequired", apiSettings.isWorkDescriptionRequired());
        putBoolean("materialDescriptionRequired", materialDescriptionRequired);
        // Optional values are written only when present, so a null from the server leaves the
        // previously stored value for the next loadFromPreferences.
        if (uniqueFields != null) {
            putString("uniqueFields", toJson(uniqueFields));
        }
        if (taskStopReasons != null) {
            putStringSet("taskStopReasons", taskStopReasons);
        }
        if (taskInfo != null) {
            putString("taskInfo", toJson(taskInfo));
        }
        putInt("taskTypeNotificationHour", taskTypeNotificationHour);
        putInt("defaultPricePerDistanceUnit", defaultPricePerDistanceUnit);
        putBoolean("remarksVisibilityOption", defaultNoteVisible);
        if (appUpdatedTime != null) {
            putDateTime("appUpdatedTime", appUpdatedTime);
        }
        putBoolean("guardModuleStatus", guardModuleStatus);
        putInt("pinCodeLength", pinCodeLength);
        putBoolean("warrantyModuleStatus", warrantyModuleStatus);
        putBoolean("equipmentModuleStatus", equipmentModuleStatus);
        putBoolean("satisfactoryTaskRatingStatus", satisfactoryTaskRatingStatus);
        putBoolean("remoteSignatureStatus", remoteSignatureStatus);
    }
}
