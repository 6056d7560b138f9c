/*
 * Edits or creates one material row for a task inside a dialog. newInstance stores the task and
 * row guids as arguments, and onCreate copies the row guid into materialGuid. createContent
 * injects dependencies and wires the views, and onActivityCreated either loads the existing row
 * and fills the fields from it or starts a fresh MaterialEntity. Picking a standardized material
 * from the autocomplete list, or scanning its code, locks the serial and type fields and applies
 * its price as the tariff. validate2 checks the autocomplete, price, amount and type fields, and
 * onConfirm2 copies the field values into material, updating it when materialGuid is set and
 * inserting it with a new guid otherwise.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.google.common.base.Strings;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.logging.Logger;
import app.task.repository.MaterialRepository;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.activities.BarcodeActivity;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.MaterialTypeDao;
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao;
import lt.telnolor.tasker.core.database.CursorEntityMapper;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.LabeledTextField;
import lt.telnolor.tasker.core.fields.MaterialPostingField;
import lt.telnolor.tasker.core.fields.PriceFieldWithVat;
import lt.telnolor.tasker.core.fields.SimpleEditTextField;
import lt.telnolor.tasker.core.fields.SpinnerField;
import lt.telnolor.tasker.core.fields.autocomplete.AutoCompleteField;
import lt.telnolor.tasker.core.fields.autocomplete.AutoCompleteListener;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.DecimalInputFilter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.validators.MaxValueValidator;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class AddMaterialDialog extends BaseDialogFragment {

    /**
     * Used both as the fragment tag in showDialog and as the tag on every debug line this dialog
     * logs.
     */
    public static final String TAG32 = AddMaterialDialog.class.getSimpleName();
    /**
     * The injected fields below stay null until createContent calls inject on the app component,
     * so no code may read them before that.
     */
    @Inject
    TaskLogger notifier;
    @Inject
    Logger logger;
    @Inject
    StandartizedMaterialDao standartizedMaterialRepository;
    @Inject
    MaterialRepository materialRepository;
    @Inject
    MaterialTypeDao taskRepository4;
    @Inject
    AccountSession authManager;
    /**
     * Supplies the material validation mode and icon mode; every switch on them in this dialog
     * throws IllegalArgumentException for any mode other than the two it handles.
     */
    @Inject
    ClientConfiguration validationRule;
    /**
     * The entity the form writes into: loaded in onActivityCreated for an existing row, otherwise
     * a new MaterialEntity, and replaced after an insert by the entity insert returns.
     */
    private MaterialEntity material;
    private SpinnerField materialTypeField;
    private EditText serialField;
    private SimpleEditTextField amountField;
    private SimpleEditTextField descriptionField;
    private AutoCompleteField autoCompleteField;
    private Button cancelButton;
    private Button submitButton;
    private Button submitNoDismissButton;
    private PriceFieldWithVat priceField;
    private MaterialPostingField postingField;
    /**
     * Guid of the row being edited; null means the next onConfirm2 inserts a new row. Set from the
     * "row_id" argument in onCreate and cleared by onAddMore.
     */
    private String materialGuid;
    /**
     * Mirrors the autocomplete list's visibility through onListVisibilityChanged and starts hidden
     * in createContent.
     */
    private View container;
    private LabeledTextField suggestedAmountField;
    private ImageView scannerButton;
    private ImageView descriptionScannerButton;
    /**
     * Both lists are kept so validatePrices can prime each MaxValueValidator in them with task
     * totals before the price field validates.
     */
    private List<Validator> priceValidators;
    private List<Validator> priceWithVatValidators;

    /**
     * Puts the task guid under "task_id" and the row guid under "row_id"; onCreate reads "row_id"
     * back, so passing null for MATERIAL_GUID opens the dialog for a new material.
     */
    public static AddMaterialDialog newInstance(String TASK_GUID, String MATERIAL_GUID) {
        AddMaterialDialog f = new AddMaterialDialog();

        Bundle args = new Bundle();
        args.putString("task_id", TASK_GUID);
        args.putString("row_id", MATERIAL_GUID);
        f.setArguments(args);
        return f;
    }

    public static boolean isAmountValid(SimpleEditTextField input) {
        return input.validate();
    }

    /**
     * Resets the price by applying a zero tariff rather than emptying the field; onCleared calls
     * it once the autocomplete selection is removed.
     */
    private void clearPrice() {
        priceField.applyTariff(0);
    }

    /**
     * Re-enables the serial field that a standardized selection or scan disables, and empties the
     * description as well as the serial.
     */
    private void clearSerialField() {
        if (serialField != null) {
            serialField.setText("");
            serialField.setEnabled(true);
        }
        setDescription("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the row guid is read here; a missing value leaves materialGuid null, which later
        // selects the new-material path.
        String matGuid = getArguments().getString("row_id");
        setRowGuid(matGuid);
    }

    @Override
    protected boolean validate2() {
        hideKeyboardFromActivity();
        // The non-short-circuit & makes every check run, so each invalid field gets its own error
        // mark before the single toast; with && the checks after the first failure would be
        // skipped.
        boolean success = isAutoCompleteValid() & validatePrices() & isAmountValid(amountField) & isMaterialTypeValid();
        if (!success) {
            Toast.makeText(getActivity(), R.string.err_fields_required, Toast.LENGTH_SHORT).show();
            return false;
        }
        success = isAutoCompleteValid();
        if (!success) {
            Toast.makeText(getActivity(), R.string.err_fields_required, Toast.LENGTH_SHORT).show();
            return false;
        }
        return success;
    }

    /**
     * Every MaxValueValidator in the price and price-with-VAT lists first gets the context, the
     * task guid and the current row guid so it can compute totals. The result then comes from
     * priceField.validateFields, which received these same validators in setupPriceField.
     */
    private boolean validatePrices() {
        for (Validator validator : priceValidators) {
            if (validator instanceof MaxValueValidator) {
                ((MaxValueValidator) validator).prepareTotalValues(context, getTaskId(), materialGuid);
            }
        }
        for (Validator validator : priceWithVatValidators) {
            if (validator instanceof MaxValueValidator) {
                ((MaxValueValidator) validator).prepareTotalValues(context, getTaskId(), materialGuid);
            }
        }
        return priceField.validateFields();
    }

    /**
     * A non-null suggested amount marks the row as prefilled: price and autocomplete are locked
     * and the scanner button is hidden. With a null suggested amount the two fields are enabled
     * and the button is shown.
     */
    private void updateScannerVisibility(MaterialEntity entity) {
        boolean scanAvailable = entity.getSuggestedAmount() != null;
        setPriceEnabled(!scanAvailable);
        setAutoCompleteEnabled(!scanAvailable);
        // The scanner button can be absent from the layout, so it is null-checked here and in
        // createContent.
        if (scannerButton != null) {
            scannerButton.setVisibility(scanAvailable ? View.GONE : View.VISIBLE);
        }
    }

    private void setAutoCompleteEnabled(boolean enabled) {
        autoCompleteField.setEnabled(enabled);
    }

    private void setPriceEnabled(boolean enabled) {
        priceField.setEnabled(enabled);
    }

    @Override
    public void showDialog(FragmentManager fm) {
        super.show(fm, TAG32);
    }

    /**
     * Clearing materialGuid and replacing material makes the next onConfirm2 insert a new row
     * instead of updating the previous one. The final updateScannerVisibility call unlocks price
     * and autocomplete if the previous row's suggested amount had locked them.
     */
    @Override
    protected void onAddMore() {
        materialGuid = null;
        material = new MaterialEntity();
        clearSerialField();
        amountField.setText("");
        autoCompleteField.clear();
        materialTypeField.clear();
        descriptionField.setText("");
        postingField.setValues(null, null);
        suggestedAmountField.setValue("");
        serialField.setText("");
        priceField.reset();
        updateScannerVisibility(material);
    }

    @Override
    protected void onConfirm2() {
        // Start time for the elapsed-milliseconds values written to the debug log after each step.
        long time = System.currentTimeMillis();
        // One timestamp serves both setUpdated and, for inserts, setCreated, so a new row gets
        // equal created and updated times.
        org.threeten.bp.OffsetDateTime now = org.threeten.bp.OffsetDateTime.now();

        TaskEntity task = getTask();
        // The task is required because its guid and object guid are copied into the row below.
        Preconditions.checkNotNull(task);
        logger.debug(TAG32, "task query: " + (System.currentTimeMillis() - time));
        try {
            // Without a logged-in user the method returns before any field is copied or saved, so
            // nothing is written.
            material.setUserGuid(authManager.getUserIdOrThrow());
        } catch (NoUserLoggedInException e) {
            logger.debugWithThrowable(TAG32, "no user", e);
            return;
        }
        logger.debug(TAG32, "user query: " + (System.currentTimeMillis() - time));

        // A matching list row links the material to that standardized material and drops the free
        // title; otherwise the typed search text becomes the title and no link is kept.
        if (autoCompleteField.hasMatchingRow()) {
            String matId = autoCompleteField.getRowGuid();
            Preconditions.checkNotNull(matId, "returned bad materialGuid. Provided: " + matId);
            material.setStandartizedMaterialGuid(matId);
            material.setTitle(null);
        } else {
            material.setStandartizedMaterialGuid(null);
            material.setStandartizedMaterialGuid(null);
            material.setTitle(autoCompleteField.getSearchText());
        }
        logger.debug(TAG32, "material saved: " + (System.currentTimeMillis() - time));
        material.setPrice((int) priceField.getPrice());
        material.setPriceWithVat((int) priceField.getPriceWithVat());
        // The tariff is stored as the rate, which fillPrice reads back first when this row is
        // reopened.
        material.setRate(priceField.getTariff());
        logger.debug(TAG32, "price saved: " + (System.currentTimeMillis() - time));
        material.setVat(PreferenceDefaults.getVat());
        logger.debug(TAG32, "vat saved: " + (System.currentTimeMillis() - time));
        material.setTaskGuid(task.index());
        material.setObjectGuid(task.getObjectGuid());
        // getAmount gives 0 when the amount text cannot be parsed, so an empty field saves an
        // amount of 0.
        material.setAmount(getAmount());
        material.setSerialNumber(getSerialNumber());
        material.setDescription(getDescription());
        String typeGuid = materialTypeField.getValue();
        // An empty type selection leaves whatever type material already holds instead of clearing
        // it.
        if (!Strings.isNullOrEmpty(typeGuid)) {
            material.setMaterialTypeGuid(typeGuid);
        }
        logger.debug(TAG32, "main saved: " + (System.currentTimeMillis() - time));
        material.setSelfCost(postingField.getSelfCost());
        material.setSfNumber(postingField.getSfNumber());
        logger.debug(TAG32, "self cost saved: " + (System.currentTimeMillis() - time));
        material.setUpdated(now);
        logger.debug(TAG32, "update saved: " + (System.currentTimeMillis() - time));

        // Existing rows are flagged modified and updated in place; new rows get the created flag,
        // the shared timestamp and a random guid, and material is replaced by the entity insert
        // returns.
        if (materialGuid != null) {
            material.setDataModified();
            materialRepository.update(material);
            notifier.logTaskEntry(getTask(), String.format(Locale.US, "material %s updated", materialGuid));
        } else {
            material.setDataCreated();
            material.setCreated(now);
            material.setGuid(AppUtils.randomUuid());
            material = materialRepository.insert(material);
            notifier.logTaskEntry(getTask(), "material added");
        }
        logger.debug(TAG32, "finished: " + (System.currentTimeMillis() - time));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.lbl_add_material);
        // Each fill method reads from the stored entity; savedInstanceState is passed along so
        // fillPrice can avoid overwriting a price restored after recreation.
        if (materialGuid != null) {
            material = materialRepository.getByGuid(materialGuid);
            Preconditions.checkNotNull(material);
            fillPrice(savedInstanceState, material);
            fillSuggestedAmount(material);
            fillMaterialType(savedInstanceState, material);
            fillMaterialSelection(savedInstanceState, material);
            fillSerial(savedInstanceState, material);
            fillDescription(savedInstanceState, material);
            fillAmount(savedInstanceState, material);
            // Posting fields take the stored SF number and self cost directly.
            postingField.setValues(material.getSfNumber(), material.getSelfCost());
            updateScannerVisibility(material);
        } else {
            material = new MaterialEntity();
            clearSuggestedAmount();
        }
        // Recomputes the price from the current amount text, the same call the amount watcher
        // makes on every edit.
        if (priceField != null && amountField != null) {
            priceField.getPriceByName(amountField.getText().toString());
        }
        hideDialogKeyboard();
    }

    /**
     * String.valueOf on a Double always prints a decimal part, so a stored amount of 2 appears as
     * "2.0".
     */
    private void fillAmount(Bundle savedInstanceState, MaterialEntity material) {
        Double amount = material.getAmount();
        if (amount != null) {
            amountField.setText(String.valueOf(amount));
        }
    }

    /**
     * Free-text materials are restored by their title; linked ones by their standardized guid, so
     * the list can match the row again.
     */
    private void fillMaterialSelection(Bundle savedInstanceState, MaterialEntity material) {
        String standartizedMaterialGuid = material.getStandartizedMaterialGuid();
        if (standartizedMaterialGuid == null) {
            autoCompleteField.setValueByText(material.getTitle());
        } else {
            autoCompleteField.setValueBy_Id(standartizedMaterialGuid);
        }
    }

    private void fillDescription(Bundle savedInstanceState, MaterialEntity material) {
        setDescription(material.getDescription());
    }

    /**
     * The serial is editable only for free-text materials; a linked standardized material keeps it
     * locked, the same as after onEntitySelected.
     */
    private void fillSerial(Bundle savedInstanceState, MaterialEntity material) {
        setSerialText(material.getSerialNumber());
        if (material.getStandartizedMaterialGuid() == null) {
            serialField.setEnabled(true);
        } else {
            serialField.setEnabled(false);
        }
    }

    /**
     * Null and empty descriptions both become "", so setText never receives null.
     */
    private void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionField.setText("");
        } else {
            descriptionField.setText(description);
        }
    }

    /**
     * Does nothing when the serial view is missing; null or empty text becomes "".
     */
    private void setSerialText(String description) {
        if (serialField == null) {
            return;
        }
        if (TextUtils.isEmpty(description)) {
            serialField.setText("");
        } else {
            serialField.setText(description);
        }
    }

    /**
     * A stored suggested amount of 3.5 shows as "3.5"; null clears the field through
     * clearSuggestedAmount.
     */
    private void fillSuggestedAmount(MaterialEntity material) {
        Double suggested = material.getSuggestedAmount();
        if (suggested != null) {
            suggestedAmountField.setValue(String.valueOf(suggested));
        } else {
            clearSuggestedAmount();
        }
    }

    private void clearSuggestedAmount() {
        suggestedAmountField.setValue(null);
    }

    private void fillMaterialType(Bundle savedInstanceState, MaterialEntity material) {
        String type = String.valueOf(material.getMaterialTypeGuid());

        if (material.getStandartizedMaterialGuid() != null) {
            //cares only for predefined material
            materialTypeField.setEnabled(false);
        }
        if (!TextUtils.isEmpty(type)) {
            materialTypeField.setValue(type);
        }
    }

    /**
     * The not-found text and the icon depend on the client configuration modes, and the listener
     * keeps the other fields in step with the selection.
     */
    private void setupAutoComplete(View view) {
        autoCompleteField = (AutoCompleteField) view.findViewById(R.id.autocomplete);
        autoCompleteField.setNotFoundText(getNotFoundText());
        autoCompleteField.setFieldResolver(new AutoCompleteField.FieldResolver() {
            @Override
            public int getIconResId() {
                // The icon follows the icon mode, while getNotFoundText and isAutoCompleteValid
                // follow the separate validation mode.
                switch (validationRule.getMaterialIconMode()) {
                    case VALIDATE_FILLED_OR_SELECTED:
                        return R.drawable.gray_circle;
                    case VALIDATE_SELECTED:
                        return R.drawable.ic_action_search;
                    default:
                        throw new IllegalArgumentException("bad parameters");
                }
            }
        });
        autoCompleteField.setAnalytic(this);
        autoCompleteField.setLoaderManager(getLoaderManager());
        autoCompleteField.setOnAutoCompleteFieldListener(new AutoCompleteListener<StandartizedMaterialEntity>() {
            @Override
            public void onListVisibilityChanged(int visibility) {
                container.setVisibility(visibility);
                if (visibility == View.GONE) {
                    materialTypeField.setEnabled(true);
                    serialField.setEnabled(true);
                    amountField.setEnabled(true);
                }
            }

            @Override
            public StandartizedMaterialEntity toEntity(Cursor cursor) {
                // Each cursor row is mapped through a new CursorEntityMapper for
                // StandartizedMaterialEntity.
                return new CursorEntityMapper<StandartizedMaterialEntity>(logger, StandartizedMaterialEntity.class).call(cursor);
            }

            @Override
            public void onEntitySelected(StandartizedMaterialEntity entity) {
                long time = System.currentTimeMillis();
                // Ignores selections made before material exists, and null entities.
                if (material == null) return;
                if (entity == null) return;

                // The serial is always copied and locked; the type is copied and locked only when
                // the entity has one, and the price is applied as the tariff only when it is set.
                setSerialText(entity.getSerialNumber());
                serialField.setEnabled(false);

                if (entity.getMaterialTypeGuid() != null) {
                    materialTypeField.setValue(entity.getMaterialTypeGuid());
                    materialTypeField.setEnabled(false);
                }

                if (entity.getPrice() != null) {
                    priceField.applyTariff(entity.getPrice());
                }
                logger.debug(TAG32, "onSelectHint: " + (System.currentTimeMillis() - time));
            }

            @Override
            public void onCleared() {
                // Removing the selection empties serial and description and applies a zero tariff.
                clearSerialField();
                clearPrice();
            }
        });
    }

    /**
     * VALIDATE_SELECTED uses the select-from-list message and VALIDATE_FILLED_OR_SELECTED the
     * plain not-found message.
     */
    private String getNotFoundText() {
        String notFoundText;
        switch (validationRule.getMaterialValidationMode()) {
            case VALIDATE_FILLED_OR_SELECTED:
                notFoundText = getActivity().getString(R.string.lbl_material_not_found);
                break;
            case VALIDATE_SELECTED:
                notFoundText = getActivity().getString(R.string.lbl_material_not_found_select_from_list);
                break;
            default:
                throw new IllegalArgumentException("bad parameters");
        }
        return notFoundText;
    }

    /**
     * Empty scan text shows the wrong-QR toast and leaves the description unchanged.
     */
    protected void setDescriptionFromScan(String description) {
        if (Strings.isNullOrEmpty(description)) {
            showErrorToast(R.string.err_wrong_qr);
        } else {
            descriptionField.setText(description);
        }
    }

    /**
     * The scanned text is looked up as a standardized material guid. A found material fills the
     * autocomplete, type, serial and price and locks type and serial, as picking it from the list
     * does; an unknown code shows the not-found toast.
     */
    protected void handleScannedMaterialCode(String code) {
        if (Strings.isNullOrEmpty(code)) {
            showErrorToast(R.string.err_wrong_qr);
        } else {
            Preconditions.checkNotEmpty(code, "no code provided");
            StandartizedMaterialEntity standartizedMaterial = standartizedMaterialRepository.findByGuid(code);
            if (standartizedMaterial == null) {
                showErrorToast(R.string.lbl_material_not_found);
            } else {
                autoCompleteField.setValueBy_Id(standartizedMaterial.index());
                if (standartizedMaterial.getMaterialTypeGuid() != null) {
                    materialTypeField.setValue(String.valueOf(standartizedMaterial.getMaterialTypeGuid()));
                    materialTypeField.setEnabled(false);
                }
                serialField.setText(standartizedMaterial.getSerialNumber());
                serialField.setEnabled(false);
                if (standartizedMaterial.getPrice() != null) {
                    priceField.applyTariff(standartizedMaterial.getPrice());
                }
            }
        }
    }

    public String getSerialNumber() {
        return serialField.getText().toString();
    }

    public String getDescription() {
        return descriptionField.getText().toString();
    }

    /**
     * Unparsable text yields 0 instead of an exception: "" or "." give 0.0, while "1.5" gives 1.5.
     */
    public Double getAmount() {
        try {
            return Double.parseDouble(amountField.getText().toString());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /**
     * Which field check decides validity depends on the validation mode.
     */
    private boolean isAutoCompleteValid() {
        boolean isValid;
        switch (validationRule.getMaterialValidationMode()) {
            case VALIDATE_FILLED_OR_SELECTED:
                isValid = autoCompleteField.isEmptyInput();
                break;
            case VALIDATE_SELECTED:
                isValid = autoCompleteField.refreshClearIcon();
                break;
            default:
                throw new IllegalArgumentException("bad parameters");
        }
        return isValid;
    }

    /**
     * Null, empty or whitespace-only values such as "  " fail and put an error on the spinner.
     */
    public boolean isMaterialTypeValid() {
        String materialType = materialTypeField.getValue();
        if (materialType != null && !materialType.trim().equals("")) {
            return true;
        }
        materialTypeField.setError(getActivity().getString(R.string.err_can_not_be_empty));
        return false;
    }

    /**
     * Returns early on recreation so a restored price is kept. The stored rate wins; without one
     * the linked standardized material's price is used, and 0 when neither exists, e.g. a null
     * rate with a standardized price of 250 applies tariff 250.
     */
    protected void fillPrice(Bundle savedInstanceState, MaterialEntity material) {
        if (savedInstanceState != null) {
            return;
        }
        Integer price = material.getRate();
        if (price == null) {
            price = 0;
            if (material.getStandartizedMaterialGuid() != null) {
                StandartizedMaterialEntity materialEntity = standartizedMaterialRepository.getByGuid(material.getStandartizedMaterialGuid());
                if (materialEntity != null && materialEntity.getPrice() != null) {
                    price = materialEntity.getPrice();
                }
            }
        }
        priceField.applyTariff(price);
    }

    public void setRowGuid(String rowGuid) {
        this.materialGuid = rowGuid;
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_NewMaterialDialog);
    }

    /**
     * Long error toast in the important-text colour, used for scan failures.
     */
    private void showErrorToast(@StringRes int id) {
        AppUtils.showColoredToast(context, id, Toast.LENGTH_LONG, R.color.important_toast_text_color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach handleScanResult, so cancelled scans change nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handleScanResult(requestCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Missing data, or a missing or empty "key_barcode_scanned" extra, ends here; request codes
     * other than the two handled ones are ignored.
     */
    private void handleScanResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        String contents = data.getStringExtra("key_barcode_scanned");
        if (Strings.isNullOrEmpty(contents)) {
            return;
        }
        // 100: material code scan, 120: description scan
        switch (requestCode) {
            case 100:
                handleScannedMaterialCode(contents);
                break;
            case 120:
                setDescriptionFromScan(contents);
                break;
        }
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first because setupAutoComplete calls getNotFoundText, which reads
        // validationRule immediately.
        AppComponentFactory.getComponent(getActivity()).inject(this);
        View rootView = inflater.inflate(R.layout.fragment_dialog_content_newmaterial, container, false);

        // Setup any handles to view objects here
        materialTypeField = (SpinnerField) rootView.findViewById(R.id.mat_type);
        descriptionField = (SimpleEditTextField) rootView.findViewById(R.id.mat_description);
        postingField = (MaterialPostingField) rootView.findViewById(R.id.material_post_view);
        suggestedAmountField = (LabeledTextField) rootView.findViewById(R.id.mat_suggested_amount);
        serialField = (EditText) rootView.findViewById(R.id.mat_serial);
        descriptionScannerButton = (ImageView) rootView.findViewById(R.id.descriptionScannerButton);

        // The description scan starts BarcodeActivity with request code 120, which
        // handleScanResult routes to setDescriptionFromScan.
        descriptionScannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BarcodeActivity.class);
                startActivityForResult(intent, 120);
            }
        });

        scannerButton = (ImageView) rootView.findViewById(R.id.scanner_button);
        if (scannerButton != null) {
            scannerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickRes(R.string.gas_scan_material);
                    Intent intent = new Intent(getActivity(), BarcodeActivity.class);
                    // Request code 100 routes the result to handleScannedMaterialCode.
                    startActivityForResult(intent, 100);
                }
            });
        }

        setupAutoComplete(rootView);
        setupAmountField(rootView);
        setupPriceField(rootView);

        cancelButton = (Button) rootView.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelClickListener);

        submitNoDismissButton = (Button) rootView.findViewById(R.id.button_submit_no_dismiss);
        submitNoDismissButton.setOnClickListener(addMoreClickListener);

        submitButton = (Button) rootView.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(okClickListener);

        this.container = rootView.findViewById(R.id.dialog_material_container);
        this.container.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public BaseDialogFragment setExtra(Bundle args) {
        return null;
    }

    /**
     * DecimalInputFilter(5, 3) limits the entered digits, and the key listener allows a decimal
     * point but no sign; after each change the price field recomputes from the new amount.
     */
    private void setupAmountField(View view) {
        amountField = (SimpleEditTextField) view.findViewById(R.id.mat_amount);
        amountField.setFilters(new InputFilter[]{new DecimalInputFilter(5, 3)});
        amountField.setKeyListener(DigitsKeyListener.getInstance(false, true));

        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                priceField.getPriceByName(s.toString());
            }
        });
    }

    /**
     * Loads the material validators for price, rate and priceWithVat from the schema. The price
     * and priceWithVat lists are kept in fields for validatePrices, while the rate list is only
     * handed to the price field.
     */
    private void setupPriceField(View view) {
        priceField = (PriceFieldWithVat) view.findViewById(R.id.price_view);
        priceValidators = ProviderSchema.getValidators("material", "price");
        List<Validator> rateValidators = ProviderSchema.getValidators("material", "rate");
        priceWithVatValidators = ProviderSchema.getValidators("material", "priceWithVat");
        priceField.addPriceValidators(priceValidators);
        priceField.addTariffValidators(rateValidators);
        priceField.addValidators(priceWithVatValidators);
    }
}
