/*
 * Shows a dialog that creates a new work row for a task, or edits an existing one, from a standard
 * work picked in an auto-complete or from free text. createContent injects dependencies, binds the
 * field views and wires their listeners, and builds the rate spinner. onActivityCreated then loads
 * the row named by rowGuid and restores its fields, or starts a blank WorkEntity. Quantity,
 * duration, work type and rate changes all feed recalculatePrice. validate2 checks every field,
 * and onConfirm2 copies the field values into the shared work entity and updates or inserts it
 * through WorkDao. onAddMore clears the form so another row can be entered.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.logging.Logger;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.cursor.MateGuidsQuery;
import lt.telnolor.tasker.core.cursor.WorkUserAssigner;
import lt.telnolor.tasker.core.dao.StandartizedWorkDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.database.CursorEntityMapper;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.LabeledTextField;
import lt.telnolor.tasker.core.fields.PriceFieldWithVat;
import lt.telnolor.tasker.core.fields.SimpleEditTextField;
import lt.telnolor.tasker.core.fields.TimePickerField;
import lt.telnolor.tasker.core.fields.autocomplete.AutoCompleteField;
import lt.telnolor.tasker.core.fields.autocomplete.AutoCompleteListener;
import lt.telnolor.tasker.core.fields.lookup.LookupController;
import lt.telnolor.tasker.core.fields.lookup.LookupField;
import lt.telnolor.tasker.core.fields.lookup.LookupPermissions;
import lt.telnolor.tasker.core.models.StandartizedWorkEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.WorkHoursType;
import lt.telnolor.tasker.core.models.WorkType;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.validators.MaxValueValidator;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.demo.R;

/**
 * Add or edit task work entries
 */
@Deprecated
public class NewWorkDialog extends BaseDialogFragment {

    /**
     * Used as the fragment tag in showDialog and as the log tag.
     */
    public final static String TAG36 = NewWorkDialog.class.getSimpleName();

    /**
     * Bundle keys. The first two carry the rate options and the selected position across
     * recreation; KEY_PREDEFINED lives in the fragment arguments and is rewritten by onAddMore.
     */
    private static final String KEY_SPINNER_ITEMS = "key_spinner_items";
    private static final String KEY_SPINNER_SELECTED = "key_spinner_selected";
    private static final String KEY_PREDEFINED = "key_predefined";

    /**
     * Supplies the auto-complete validation mode and whether a user must be chosen.
     */
    @Inject
    ClientConfiguration validationSettings;

    @Inject
    SettingsSingleton taskSettings;

    /**
     * Local work id
     */
    private String rowGuid;
    /**
     * Entity being edited. It is loaded or created in onActivityCreated, replaced in onAddMore,
     * and replaced by the result of insert in onConfirm2.
     */
    private WorkEntity work;

    private View workContainer;
    private AutoCompleteField autoCompleteField;
    private TimePickerField timePickerField;
    private PriceFieldWithVat priceField;
    private SimpleEditTextField descriptionField;
    private LabeledTextField suggestedDurationField;

    private Spinner workTypeSpinner;
    private SimpleEditTextField quantityField;
    private LookupField userLookupField;
    /**
     * Built in code by initRateSpinner, not taken from the layout, so several methods check it for
     * null.
     */
    private Spinner rateSpinner;
    private Button cancelButton;
    private Button submitNoDismissButton;
    private Button submitButton;
    private List<Validator> unitValidators;

    private List<Validator> priceValidators;
    private List<Validator> priceWithVatValidators;

    /**
     * Filled from ProviderSchema in initTimePickerField; validateDuration prepares any
     * MaxValueValidator in it before validating.
     */
    private List<Validator> durationValidators;

    private LookupController lookupController;

    @Inject
    TaskLogger activityLogger;
    @Inject
    Logger logger;
    @Inject
    StandartizedWorkDao standardWorkRepository;
    @Inject
    WorkDao workRepository;
    @Inject
    UserDao userRepository;
    @Inject
    AccountSession authSession;


    public NewWorkDialog() {
    }


    /**
     * taskLocalId must not be null. A null rowGuid puts the dialog in create mode, and predefined
     * is the duration preset in the time picker when it is above zero.
     */
    public static NewWorkDialog newInstance(String taskLocalId, String rowGuid, long predefined) {
        Preconditions.checkNotNull(taskLocalId);
        NewWorkDialog f = new NewWorkDialog();
        Bundle args = new Bundle();
        args.putString("task_id", taskLocalId);
        args.putString("row_id", rowGuid);
        args.putLong(KEY_PREDEFINED, predefined);
        f.setArguments(args);
        return f;
    }


    /**
     * Re-derives the price from the active input. UNITS passes the quantity text and HOURS passes
     * the picked duration. It runs on quantity edits, time changes, type changes, view restore,
     * add more and predefined durations.
     */
    private void recalculatePrice() {
        WorkType workType = (WorkType) workTypeSpinner.getSelectedItem();
        switch (workType) {
            case UNITS:
                priceField.getPriceByName(quantityField.getText().toString());
                break;
            case HOURS:
                priceField.getPriceById(timePickerField.getDuration());
                break;
        }

    }

    /**
     * Only the two known validation modes have a message; any other mode throws.
     */
    private String getNotFoundMessage() {
        String notFound;
        switch (validationSettings.getValidationMode()) {
            case VALIDATE_FILLED_OR_SELECTED:
                notFound = getActivity().getString(R.string.lbl_work_not_found);
                break;
            case VALIDATE_SELECTED:
                notFound = getActivity().getString(R.string.lbl_work_not_found_select_from_list);
                break;
            default:
                throw new IllegalArgumentException("bad parameters");
        }
        return notFound;
    }

    /**
     * A standard work's own description flag wins. With no standard work, or with its flag null,
     * the global setting decides.
     */
    private void updateDescriptionRequired(StandartizedWorkEntity entity) {
        if (entity == null) {
            descriptionField.setRequired(taskSettings.isWorkDescriptionRequired());
        } else if (entity.getRequireDescription() == null) {
            descriptionField.setRequired(taskSettings.isWorkDescriptionRequired());
        } else {
            descriptionField.setRequired(entity.getRequireDescription());
        }
    }

    /**
     * Select current logged in user (Mate)
     */
    private void fillCurrentUser() {
        // When a user is required the logged-in user is preselected; if nobody is logged in this
        // is only logged and the lookup stays empty. Otherwise the lookup gets "-1".
        if (requiresUser()) {
            try {
                String userGuid = authSession.getUserIdOrThrow();
                userLookupField.setValue(userGuid);
            } catch (NoUserLoggedInException e) {
                e.printStackTrace();
                logger.debugWithThrowable(TAG36, "no user", e);
            }
        } else {
            userLookupField.setValue(String.valueOf(-1));
        }
    }

    /**
     * GONE rather than INVISIBLE, so the spinner takes no space.
     */
    private void setWorkTypeVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        workTypeSpinner.setVisibility(visibility);
    }

    /**
     * Hides the rate spinner when requested or when it has no rates to offer.
     */
    private void updateRateSpinnerVisibility(boolean hide) {
        // Does nothing before initRateSpinner has built the spinner. For example, with two rates
        // and hide false it is shown; with an empty adapter it is hidden whatever hide says.
        if (rateSpinner == null) {
            return;
        }
        if (rateSpinner.getAdapter().getCount() > 0) {
            rateSpinner.setVisibility(!hide ? View.VISIBLE : View.GONE);
        } else {
            rateSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * The time picker starts GONE in createContent, so this is what shows it. UNITS also shows the
     * quantity field and makes it required; HOURS hides it and drops the requirement. Other values
     * change nothing.
     */
    private void applyWorkTypeFields(WorkType selected) {
        switch (selected) {
            case UNITS:
                // количество обязательно
                quantityField.setRequired(true);
                timePickerField.setVisibility(View.VISIBLE);
                quantityField.setVisibility(View.VISIBLE);
                break;
            case HOURS:
                timePickerField.setVisibility(View.VISIBLE);
                // количество не обязательно
                quantityField.setRequired(false);
                quantityField.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each MaxValueValidator in both price lists gets the task id and current row guid before
     * priceField runs its validation. The lists are the ones handed to priceField in
     * initPriceField.
     */
    private boolean validatePrices() {
        for (Validator validator : priceValidators) {
            if (validator instanceof MaxValueValidator) {
                ((MaxValueValidator) validator).prepareTotalValues(context, getTaskId(), rowGuid);
            }
        }
        for (Validator validator : priceWithVatValidators) {
            if (validator instanceof MaxValueValidator) {
                ((MaxValueValidator) validator).prepareTotalValues(context, getTaskId(), rowGuid);
            }
        }
        return priceField.validateFields();
    }

    /**
     * durationValidators is null until initTimePickerField runs, hence the check.
     */
    private boolean validateDuration() {
        if (durationValidators != null) {
            for (Validator validator : durationValidators) {
                if (validator instanceof MaxValueValidator) {
                    ((MaxValueValidator) validator).prepareTotalValues(context, getTaskId(), rowGuid);
                }
            }
        }
        return timePickerField.validate();
    }

    /**
     * With no standard work the user picks the type, so the spinner is shown and the fields reset
     * to the HOURS layout without changing the spinner selection. With a standard work its type is
     * fixed, so the spinner is hidden but still set to that type, because recalculatePrice,
     * isWorkTypeValid and onConfirm2 read the selection.
     */
    private void applyStandardWork(@org.jetbrains.annotations.Nullable StandartizedWorkEntity entity) {
        if (entity == null) {
            setWorkTypeVisible(true);
            // reset workType field
            applyWorkTypeFields(WorkType.HOURS);
        } else {
            setWorkTypeVisible(false);
            WorkTypeAdapter adapter = (WorkTypeAdapter) workTypeSpinner.getAdapter();
            workTypeSpinner.setSelection(adapter.getPosition(entity.getWorkType()));
            // workType validators are updated here
            applyWorkTypeFields(entity.getWorkType());
        }
    }

    private void clearDescription() {
        descriptionField.setText("");
    }

    /**
     * The cast relies on initRateSpinner having installed an ArrayAdapter subclass.
     */
    private void clearRateSpinner() {
        if (rateSpinner != null) {
            rateSpinner.setVisibility(View.GONE);
            ((ArrayAdapter) rateSpinner.getAdapter()).clear();
        }
    }

    private SpinnerAdapter createSpinnerAdapter() {
        return new WorkTypeAdapter(getActivity());
    }

    /**
     * A suggested duration locks price, work selection and rate choice.
     */
    private void applyDurationState(WorkEntity entity) {
        // Any non-null suggested duration disables price, rate and work selection and hides the
        // rate spinner. setPriceEnabled touches rateSpinner without a null check, so
        // initRateSpinner must have run first.
        boolean predefindedTaskDuration = entity.getSuggestedDuration() != null;
        setPriceEnabled(!predefindedTaskDuration);
        setAutoCompleteEnabled(!predefindedTaskDuration);
        updateRateSpinnerVisibility(predefindedTaskDuration);
    }

    private void setAutoCompleteEnabled(boolean enabled) {
        autoCompleteField.setEnabled(enabled);
    }

    private void setPriceEnabled(boolean enabled) {
        priceField.setEnabled(enabled);
        rateSpinner.setEnabled(enabled);
    }

    /**
     * Restore standard work if detail was created from standartized work.
     *
     * @param entity             work entity
     */
    private void restoreStandardWork(Bundle savedInstanceState, WorkEntity entity) {
        // Skipped on recreation. A row without a standard work guid restores its title as search
        // text. A row with a guid selects that row, and getStandardWork then reads the guid just
        // set to pick the description requirement.
        StandartizedWorkEntity workEntity;
        if (savedInstanceState != null) {
            return;
        }
        String standartizedWorkGuid = entity.getStandartizedWorkGuid();
        if (standartizedWorkGuid == null) {
            autoCompleteField.setValueByText(entity.getTitle());
        } else {
            autoCompleteField.setValueBy_Id(standartizedWorkGuid);
            workEntity = getStandardWork();
            updateDescriptionRequired(workEntity);
        }
    }

    private void restoreDescription(WorkEntity entity) {
        if (entity.getDescription() != null) {
            descriptionField.setText(entity.getDescription());
        }
    }

    /**
     * @param workEntity         work entity
     */
    private void restoreQuantityAndDuration(Bundle savedInstanceState, WorkEntity workEntity) {
        // Skipped on recreation so values typed before rotation are not overwritten. Quantity is
        // written as plain text, so 5 becomes "5".
        if (savedInstanceState != null) {
            return;
        }
        Integer duration = workEntity.getDuration();
        Integer rowQuantity = workEntity.getUnit();
        if (rowQuantity != null) {
            quantityField.setText(String.format("%s", rowQuantity));
        }
        if (duration != null) {
            timePickerField.setTime(duration.intValue());
        }
    }

    /**
     * Runs after restoreQuantityAndDuration in onActivityCreated so the recalculation sees the
     * restored quantity and duration.
     */
    private void restoreRate(Bundle savedInstanceState, WorkEntity workEntity) {
        if (savedInstanceState != null) {
            return;
        }
        priceField.applyTariff(workEntity.getRate());
        recalculatePrice();
    }


    private void restoreRateOptions(Bundle savedInstanceState, WorkEntity work) {
        // The spinner is cleared only when it exists, there is no saved state, and the row has no
        // standard work guid, as with a free-text row being edited.
        final boolean isLoaded = rateSpinner != null;
        boolean isCreate = !isLoaded || savedInstanceState != null || (work.getStandartizedWorkGuid() != null && work.getStandartizedWorkGuid() != null);
        if (!isCreate) {
            clearRateSpinner();
        }
    }

    /**
     * Without a suggested duration the label is emptied so no value from a previous row stays
     * visible.
     */
    private void restoreSuggestedDuration(WorkEntity entity) {
        if (entity.getSuggestedDuration() != null) {
            String durationStr = formatSuggestedDuration(entity);
            suggestedDurationField.setValue(durationStr);
        } else {
            clearSuggestedDuration();
        }
    }

    /**
     * A row with no user leaves the lookup as it was.
     */
    private void restoreUser(WorkEntity workEntity) {
        String userGuid = workEntity.getUserGuid();
        if (userGuid == null) {
            return;
        }
        userLookupField.setValueByGuid(userGuid);
    }

    /**
     * Free-text rows show the type spinner and select the stored type. Rows with a standard work
     * load it and let applyStandardWork hide the spinner. If the guid no longer resolves, the null
     * result takes the free-text path with HOURS fields.
     */
    private void restoreWorkType(WorkEntity entity) {
        String standartizedWorkGuid = entity.getStandartizedWorkGuid();
        if (standartizedWorkGuid == null) {
            setWorkTypeVisible(true);
            WorkTypeAdapter adapter = (WorkTypeAdapter) workTypeSpinner.getAdapter();
            workTypeSpinner.setSelection(adapter.getPosition(entity.getWorkType()));
            // workType validators are updated here
            applyWorkTypeFields(entity.getWorkType());
        } else {
            StandartizedWorkEntity workEntity = standardWorkRepository.getByGuid(entity.getStandartizedWorkGuid());
            applyStandardWork(workEntity);
        }
    }

    /**
     * Returns null when the work type is null. UNITS shows the raw count. HOURS converts minutes
     * through AppUtils into two zero-padded parts, so 2 and 5 print as "02:05"; Locale.US keeps
     * the digits ASCII. A value that does not parse yields null.
     */
    private String formatSuggestedDuration(WorkEntity work) {
        WorkType workType = work.getWorkType();
        if (workType == null)
            return null;
        String durationStr = null;
        switch (workType) {
            case UNITS:
                // value is in integer units
                durationStr = String.valueOf(work.getSuggestedDuration());
                break;
            case HOURS:
                // value is in minutes
                try {
                    int mins = Integer.parseInt(String.valueOf(work.getSuggestedDuration()));
                    int secs = AppUtils.secondsOfMinute(mins);
                    int hours = AppUtils.minutesToHours(mins);
                    durationStr = String.format(Locale.US, "%02d:%02d", hours, secs);
                } catch (NumberFormatException e) {
                    durationStr = null;
                }
                break;
        }
        return durationStr;
    }

    /**
     * The order matters: onConfirm2 maps position 0 to WORK_HOURS and position 1 to
     * NON_WORK_HOURS, so day must stay first.
     */
    private ArrayList<RateOption> buildRateOptions(StandartizedWorkEntity workEntity) {
        ArrayList<RateOption> items = new ArrayList<>();
        items.add(new RateOption(workEntity.getRate(), getString(R.string.lbl_day_rate)));
        items.add(new RateOption(workEntity.getNightRate(), getString(R.string.lbl_night_rate)));
        return items;
    }

    private void clearSuggestedDuration() {
        suggestedDurationField.setValue(null);
    }

    /**
     * Needs the injected validationSettings, because getNotFoundMessage and the icon resolver both
     * switch on its mode and throw on an unknown one.
     */
    private void initAutoCompleteField(View view) {

        autoCompleteField = (AutoCompleteField) view.findViewById(R.id.autocomplete);
        autoCompleteField.setNotFoundText(getNotFoundMessage());

        autoCompleteField.setFieldResolver(new AutoCompleteField.FieldResolver() {
            @Override
            public int getIconResId() {
                int requiredIcon;
                switch (validationSettings.getValidationMode()) {
                    case VALIDATE_FILLED_OR_SELECTED:
                        requiredIcon = R.drawable.ic_require;
                        break;
                    case VALIDATE_SELECTED:
                        requiredIcon = R.drawable.ic_require_ok;
                        break;
                    default:
                        throw new IllegalArgumentException("bad parameters");
                }
                return requiredIcon;
            }
        });

        autoCompleteField.setAnalytic(this);
        autoCompleteField.setLoaderManager(getLoaderManager());
        autoCompleteField.setOnAutoCompleteFieldListener(new AutoCompleteListener<StandartizedWorkEntity>() {
            @Override
            public void onCleared() {
                clearDescription();
                applyStandardWork(null);
                priceField.applyTariff(0);
                if (rateSpinner != null) {
                    clearRateSpinner();
                }
            }

            // Modify description panel
            @Override
            public void onListVisibilityChanged(int visibility) {
                // The visibility passed in is copied to the work panel. When shown, the user
                // lookup becomes required and is enabled only if a user is required; otherwise it
                // is not required and gets the same visibility.
                workContainer.setVisibility(visibility);
                descriptionField.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    userLookupField.setVisibility(visibility);
                    userLookupField.setRequired(true);
                    userLookupField.setEnabled(requiresUser());
                } else {
                    userLookupField.setRequired(false);
                    userLookupField.setVisibility(visibility);
                }
            }

            @Override
            public StandartizedWorkEntity toEntity(Cursor row) {
                // Maps each cursor row of the suggestion list into an entity for onEntitySelected.
                return (StandartizedWorkEntity) new CursorEntityMapper<>(logger, StandartizedWorkEntity.class).call(row);
            }

            @Override
            public void onEntitySelected(StandartizedWorkEntity standardWork) {
                // A null pick only hides the rate spinner, leaving type and description untouched.
                if (standardWork == null) {
                    if (rateSpinner != null)
                        rateSpinner.setVisibility(View.GONE);
                    return;
                }
                Spinner rateSpinnerView = rateSpinner;
                // Type and description requirement follow the chosen standard work, and any
                // description typed for the previous choice is dropped.
                applyStandardWork(standardWork);
                clearDescription();
                updateDescriptionRequired(standardWork);
                hideKeyboardFromActivity();
                if (rateSpinner != null) {
                    SpinnerAdapter adapter = rateSpinner.getAdapter();
                    if (adapter instanceof ArrayAdapter) {
                        ArrayAdapter<RateOption> rateAdapter = (ArrayAdapter<RateOption>) adapter;
                        // Replaces the options with the standard work's day and night rates. The
                        // listener is called directly after setSelection(0) because a Spinner does
                        // not report a selection of the position it already has, and the tariff
                        // must still be applied. buildRateOptions returns two items, so the count
                        // check passes.
                        rateAdapter.clear();
                        rateAdapter.addAll(buildRateOptions(standardWork));
                        rateSpinner.setVisibility(View.VISIBLE);
                        // try to select first item to apply new tariff and price
                        final SpinnerAdapter currentAdapter = rateSpinner.getAdapter();
                        if (currentAdapter.getCount() > 1) {
                            rateSpinner.setSelection(0);
                            rateSpinner.getOnItemSelectedListener().onItemSelected(rateSpinner, null, 0, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rules come from ProviderSchema under the "material" key. The price and priceWithVat lists
     * are kept in fields so validatePrices can prepare them, while the rate list is only handed to
     * the field.
     */
    private void initPriceField(View view) {
        priceField = (PriceFieldWithVat) view.findViewById(R.id.price_view);

        priceValidators = ProviderSchema.getValidators("material", "price");
        final List<Validator> rateValidators = ProviderSchema.getValidators("material", "rate");
        priceWithVatValidators = ProviderSchema.getValidators("material", "priceWithVat");

        priceField.addPriceValidators(priceValidators);
        priceField.addTariffValidators(rateValidators);
        priceField.addValidators(priceWithVatValidators);
    }

    /**
     * Builds the spinner in code and places it at index 1 inside the price field, so
     * initPriceField must run first. On recreation the options come from the bundle. When editing,
     * they are rebuilt from the standard work the auto-complete currently points to; otherwise the
     * list stays empty.
     */
    private void initRateSpinner(Bundle savedInstanceState) {
        ArrayList<RateOption> savedRates = new ArrayList<>();
        rateSpinner = new RateSpinner(context);

        priceField.addView(rateSpinner, 1);

        // get saved rates from the bundle
        if (savedInstanceState != null)
            savedRates = savedInstanceState.getParcelableArrayList(KEY_SPINNER_ITEMS);
        else {
            // restore rates from the row
            if (rowGuid != null) {
                String workGuid = autoCompleteField.getRowGuid();
                StandartizedWorkEntity standartizedWorkEntity = null;
                if (workGuid != null) {
                    standartizedWorkEntity = standardWorkRepository.getByGuid(workGuid);
                }
                if (standartizedWorkEntity != null) {
                    savedRates = buildRateOptions(standartizedWorkEntity);
                }
            }
        }

        // show or hide spinner
        if (savedRates != null && savedRates.size() > 1)
            rateSpinner.setVisibility(View.VISIBLE);
        else
            rateSpinner.setVisibility(View.GONE);

        // The spinner is shown only with more than one option, so a single rate is never offered
        // as a choice.
        ArrayAdapter<RateOption> rateAdapter = new RateOptionAdapter(context, android.R.layout.simple_list_item_1, savedRates);
        rateSpinner.setAdapter(rateAdapter);
        rateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against an invalid position before reading the adapter, so no lookup is
                // made with it.
                if (position == AdapterView.INVALID_POSITION)
                    return;
                RateOption selectedObject = (RateOption) rateSpinner.getAdapter().getItem(position);
                priceField.applyTariff(selectedObject.getRate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        rateSpinner.setBackgroundResource(R.drawable.selector_spinner);
        // manage rate state
        if (savedInstanceState != null) {
            if (savedRates != null)
                rateSpinner.setSelection(savedInstanceState.getInt(KEY_SPINNER_SELECTED));
        } else {
            // select rate option by defined value
            for (int i = 0; i < rateAdapter.getCount(); i++) {
                RateOption option = rateAdapter.getItem(i);
                if (option != null && option.getRate() == priceField.getTariff()) {
                    rateSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * The delegate hides the soft keyboard on touch but returns false, so the picker still handles
     * the touch; every time change recalculates the price.
     */
    private void initTimePickerField(View view) {
        durationValidators = ProviderSchema.getValidators("work", "duration");
        TimePickerField timePickerField = (TimePickerField) view.findViewById(R.id.timer_view);
        timePickerField.setDurationValidators(durationValidators);
        timePickerField.setDelegate(new TimePickerField.TimePickerDelegate() {
            @Override
            public boolean shouldInterceptTouch() {
                hideKeyboardFromActivity();
                return false;
            }

            @Override
            public void onTimeChanged(int minute, int hour) {
                recalculatePrice();
            }

        });
    }

    /**
     * Every quantity edit recalculates the price, which matters only for UNITS.
     */
    private void initQuantityField(View view) {
        unitValidators = ProviderSchema.getValidators("work", "unit");

        quantityField = (SimpleEditTextField) view.findViewById(R.id.quantity_view);
        quantityField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalculatePrice();
            }
        });

    }


    /**
     * The field's own required flag, set by updateDescriptionRequired, decides the outcome.
     */
    private boolean isDescriptionValid() {
        return descriptionField.validate();
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG36);
    }


    /**
     * Set local work id to edit
     */
    public void setRowGuid(String rowGuid) {
        // Setting null makes the next onConfirm2 insert instead of update.
        this.rowGuid = rowGuid;
    }


    /**
     * Create or update detail
     */
    @Override
    public void onConfirm2() {
        // One timestamp is used for both updated and created, so a new row gets equal values.
        org.threeten.bp.OffsetDateTime now = org.threeten.bp.OffsetDateTime.now();
        TaskEntity task = getTask();
        Preconditions.checkNotNull(task);

        // A matched suggestion stores the standard work guid and clears the title; free text
        // stores the search text as title and no guid.
        if (autoCompleteField.hasMatchingRow()) {
            String standartizedWorkGuid = autoCompleteField.getRowGuid();
            Preconditions.checkNotNull(standartizedWorkGuid, "returned bad local work _id. Check AutoCompleteField.java");
            work.setStandartizedWorkGuid(standartizedWorkGuid);
            work.setTitle(null);
        } else {
            work.setStandartizedWorkGuid(null);
            work.setTitle(autoCompleteField.getSearchText());
        }

        WorkType selected = (WorkType) workTypeSpinner.getSelectedItem();
        switch (selected) {
            case UNITS:
                work.setDuration(getDuration());
                // Integer.valueOf throws on empty or non-numeric text; isWorkTypeValid checks the
                // quantity field for UNITS in validate2.
                work.setUnit(Integer.valueOf(quantityField.getText().toString()));
                break;
            case HOURS:
                work.setDuration(getDuration());
                work.setUnit(null);
                break;
        }
        work.setWorkType(selected);
        work.setPrice((int) priceField.getPrice());
        work.setPriceWithVat((int) priceField.getPriceWithVat());
        work.setRate(priceField.getTariff());
        work.setVat(taskSettings.getVat());
        work.setTaskGuid(task.index());
        work.setObjectGuid(task.getObjectGuid());
        work.setDescription(getDescription());

        try {
            // The lookup's user is stored when one is required, otherwise the logged-in user. With
            // nobody logged in the method returns before anything is written.
            work.setUserGuid(requiresUser() ? getSelectedUser().index() : authSession.getUserIdOrThrow());
        } catch (NoUserLoggedInException ex) {
            logger.debugWithThrowable(TAG36, "no user", ex);
            return;
        }

        // Position 0 means working hours and 1 non-working hours. Any other position, such as -1
        // on an empty spinner, keeps the stored value, and a null value then falls back to
        // WORK_HOURS.
        switch (rateSpinner.getSelectedItemPosition()) {
            case 0:
                work.setWorkTimeType(WorkHoursType.WORK_HOURS);
                break;
            case 1:
                work.setWorkTimeType(WorkHoursType.NON_WORK_HOURS);
                break;
        }

        if (work.getWorkTimeType() == null) {
            work.setWorkTimeType(WorkHoursType.WORK_HOURS);
        }
        work.setUpdated(now);

        // Edits mark the row modified and update it. New rows get a created time, a random guid
        // and a created mark, and the inserted entity replaces work so its index can be used
        // below.
        if (rowGuid != null) {
            work.setDataModified();
            workRepository.update(work);
            activityLogger.logTaskEntry(task, String.format(Locale.US, "Job %s updated", rowGuid));
        } else {
            work.setCreated(now);
            work.setGuid(AppUtils.randomUuid());
            work.setDataCreated();

            work = workRepository.insert(work);

            // add task works after work
            MateGuidsQuery query = new MateGuidsQuery(getActivity(), getTaskId());
            // Pairs the new work's index with a MateGuidsQuery for the task and inserts work users
            // through WorkUserAssigner.
            WorkUserAssigner workUserAssigner = new WorkUserAssigner(getActivity(), work.index(), query);
            workUserAssigner.insertWorkUsers();

            activityLogger.logTaskEntry(task, "Job added");
        }
    }


    @Override
    protected boolean validate2() {
        boolean isValid = true;
        isValid &= validateDuration();
        isValid &= validatePrices();
        isValid &= isUserValid();
        isValid &= isWorkTypeValid();
        isValid &= isDescriptionValid();
        if (isValid) {
            switch (validationSettings.getValidationMode()) {
                case VALIDATE_FILLED_OR_SELECTED:
                    isValid = autoCompleteField.isEmptyInput();
                    break;
                case VALIDATE_SELECTED:
                    isValid = autoCompleteField.refreshClearIcon();
                    break;
                default:
                    throw new IllegalArgumentException("bad parameters");
            }
        }
        if (!isValid) {
            hideKeyboardFromActivity();
            Toast.makeText(getActivity(), R.string.err_fields_required, Toast.LENGTH_LONG).show();
        }
        return isValid;
    }

    public boolean requiresUser() {
        return validationSettings.isUserRequired();
    }

    public String getDescription() {
        return descriptionField.getText().toString();
    }

    public int getDuration() {
        return timePickerField.getDuration();
    }

    /**
     * Returns null when nothing is picked in the lookup.
     */
    public UserEntity getSelectedUser() {
        String rowGuid = userLookupField.getRowGuid();
        if (rowGuid == null) return null;
        return userRepository.getByGuid(rowGuid);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.act_add_work);

        lookupController = new LookupController(getActivity(), getView(), new LookupPermissions() {
            @Override
            public boolean canCreate(@IdRes int id) {
                return false;
            }

            @Override
            public boolean canEdit(@IdRes int id) {
                return false;
            }
        });
        userLookupField.setLookupController(lookupController);
        lookupController.setItem(userLookupField, String.format("(%s='%s' OR %s='%s') AND %s = ?", "role", "ROLE_DEVICE", "role", "ROLE_MATE", "deleted"), new String[]{"0"});

        if (rowGuid != null) {
            work = workRepository.getByGuid(rowGuid);
            Preconditions.checkNotNull(work);
            restoreStandardWork(savedInstanceState, work);
            restoreRateOptions(savedInstanceState, work);
            restoreQuantityAndDuration(savedInstanceState, work);
            restoreRate(savedInstanceState, work);
            restoreSuggestedDuration(work);
            restoreDescription(work);
            restoreUser(work);
            restoreWorkType(work);
            applyDurationState(work);
        } else {
            work = new WorkEntity();
            fillCurrentUser();
            clearSuggestedDuration();
        }
        hideDialogKeyboard();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row id must be read here, before createContent and onActivityCreated use rowGuid.
        setRowGuid(getArguments().getString("row_id"));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        ArrayList<RateOption> savedRates = new ArrayList<>(rateSpinner.getAdapter().getCount());
        for (int i = 0; i < rateSpinner.getAdapter().getCount(); i++) {
            RateOption selectedObject = (RateOption) rateSpinner.getAdapter().getItem(i);
            savedRates.add(selectedObject);
        }
        outState.putParcelableArrayList(KEY_SPINNER_ITEMS, savedRates);
        outState.putInt(KEY_SPINNER_SELECTED, rateSpinner.getSelectedItemPosition());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After recreation the work type and description requirement are re-derived from the
        // auto-complete's restored selection; the price is recalculated every time.
        if (savedInstanceState != null) {
            // apply work selections
            applyStandardWork(getStandardWork());
            updateDescriptionRequired(getStandardWork());
        }
        recalculatePrice();
    }


    @Override
    protected void onAddMore() {
        int currentDuration = timePickerField.getDuration();
        final long remdur = getArguments().getLong(KEY_PREDEFINED, 0) - currentDuration;
        final long newPredefinedDuration = remdur >= 0 ? remdur : 0;
        timePickerField.reset();
        timePickerField.setTime(newPredefinedDuration);
        getArguments().putLong(KEY_PREDEFINED, newPredefinedDuration);
        clearRateSpinner();
        // With rowGuid null and a fresh entity, the next confirm inserts a new row.
        // applyDurationState re-enables price and work selection because the new entity has no
        // suggested duration.
        rowGuid = null;
        work = new WorkEntity();
        autoCompleteField.clear();
        priceField.reset();
        descriptionField.clear();
        suggestedDurationField.clear();
        quantityField.clear();

        applyDurationState(work);
        fillCurrentUser();
        recalculatePrice();
    }


    /**
     * Resolves the auto-complete's selected row to a standard work, or null when only free text is
     * entered.
     */
    public StandartizedWorkEntity getStandardWork() {
        String rowId = autoCompleteField.getRowGuid();
        if (rowId == null)
            return null;
        return standardWorkRepository.getByGuid(rowId);
    }

    /**
     * UNITS needs a valid quantity, HOURS needs nothing more, and any other type fails.
     */
    public boolean isWorkTypeValid() {
        WorkType selected = (WorkType) workTypeSpinner.getSelectedItem();
        boolean isValid = true;
        switch (selected) {
            case UNITS:
                isValid = quantityField.validate();// require correct quantity
                break;
            case HOURS:
                break;
            default:
                isValid = false;
                break;
        }
        return isValid;
    }


    /**
     * When a user is required, valid means some row is picked in the lookup.
     */
    public boolean isUserValid() {
        if (!requiresUser()) {
            return true;
        }
        String userGuid = userLookupField.getRowGuid();
        return userGuid != null;
    }

    @Override
    public BaseDialogFragment setExtra(Bundle bundle) {
        return null;
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_NewWorkDialog);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppComponentFactory.getComponent(getActivity()).inject(this);

        View view = inflater.inflate(R.layout.fragment_dialog_content_newwork, container, false);
        userLookupField = (LookupField) view.findViewById(R.id.user_lookup_field);
        workContainer = view.findViewById(R.id.dialog_work_container);
        timePickerField = (TimePickerField) view.findViewById(R.id.timer_view);
        descriptionField = (SimpleEditTextField) view.findViewById(R.id.description);
        suggestedDurationField = (LabeledTextField) view.findViewById(R.id.work_suggested_duration);

        workTypeSpinner = (Spinner) view.findViewById(R.id.spinner_type);
        workTypeSpinner.setAdapter(createSpinnerAdapter());
        workTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new type selection updates the quantity and time fields and the price.
                WorkTypeAdapter adapter = (WorkTypeAdapter) parent.getAdapter();
                applyWorkTypeFields(adapter.getItem(position));
                recalculatePrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        timePickerField.setVisibility(View.GONE);
        workContainer.setVisibility(View.GONE);

        initAutoCompleteField(view);
        initTimePickerField(view);
        initPriceField(view);
        initQuantityField(view);

        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelClickListener);

        submitNoDismissButton = (Button) view.findViewById(R.id.button_submit_no_dismiss);
        submitNoDismissButton.setOnClickListener(addMoreClickListener);

        submitButton = (Button) view.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(okClickListener);

        initRateSpinner(savedInstanceState);
        if (savedInstanceState == null) {
            long predefinedDuration = getArguments().getLong(KEY_PREDEFINED, 0);
            if (predefinedDuration > 0) {
                timePickerField.setTime(predefinedDuration);
                recalculatePrice();
            }
        }

        return view;
    }
}
