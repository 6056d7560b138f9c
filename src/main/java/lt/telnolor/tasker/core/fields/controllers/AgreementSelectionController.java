/*
 * Connects one AgreementSelectionField in a view tree to the task host and the signature dialog.
 * Each constructor takes its root view from an Activity, an explicit view or a BaseDialogFragment,
 * then calls bindValues, which searches that view depth-first for the field and hands it this
 * controller and the two texts. Most getters and setters pass straight through to the found field,
 * so callers should check hasField() before using them. requestSignature closes the keyboard,
 * raises the saving flag, fills the Bundle from TaskHost and opens a SignatureDialog that reports
 * back to this controller; only clearSaving lowers the flag again.
 */
package lt.telnolor.tasker.core.fields.controllers;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.dialogs.SignatureDialog;
import lt.telnolor.tasker.core.fields.Agreement;
import lt.telnolor.tasker.core.fields.AgreementSelectionField;
import lt.telnolor.tasker.core.fields.BaseField;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.storage.files.StoredFile;

/**
 * Handles signature requests from field
 *
 */
public class AgreementSelectionController {

    public final static String TAG = "a";

    private FragmentManager fragmentManager;
    private View rootView;
    private AgreementSelectionField selectionField;
    private InputMethodManager inputMethodManager;
    private String firstValue;
    private String secondValue;
    /**
     * True for the two constructors given an explicit view or a dialog fragment, and false for the
     * Activity-only one; read through isFromFragment().
     */
    private boolean fragmentBased = false;
    /**
     * Set by requestSignature and reset only by clearSaving, so it stays true after the dialog
     * closes until a caller clears it.
     */
    private boolean saving = false;

    private TaskHost host;
    /**
     * Holds the dialog fragment's tag and stays null when the controller is built from an
     * Activity.
     */
    private String tag;
    BaseDialogFragment fragmentHost;
    Activity activity;


    public AgreementSelectionController(Activity host, String firstValue, String secondValue, TaskHost taskHost) {
        this.fragmentManager = host.getFragmentManager();
        // Uses the activity's content view, so the field must already be inflated when this
        // constructor runs.
        this.rootView = host.getWindow().getDecorView().findViewById(android.R.id.content);
        this.activity = host;
        this.inputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.host = taskHost;
        bindValues(firstValue, secondValue);
    }

    public AgreementSelectionController(Activity host, View rootView, String firstValue, String secondValue, TaskHost taskHost) {
        this.fragmentManager = host.getFragmentManager();
        this.rootView = rootView;
        this.fragmentBased = true;
        this.activity = host;
        this.inputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.host = taskHost;
        bindValues(firstValue, secondValue);
    }

    public AgreementSelectionController(BaseDialogFragment host, String firstValue, String secondValue, TaskHost taskHost) {
        this.fragmentManager = host.getFragmentManager();
        // host.getView() must already return the fragment's view, because bindValues casts it to
        // ViewGroup and searches it.
        this.rootView = host.getView();
        this.fragmentBased = true;
        this.tag = host.getTag();
        this.fragmentHost = host;
        this.activity = host.getActivity();
        this.inputMethodManager = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.host = taskHost;
        bindValues(firstValue, secondValue);
    }

    private void bindValues(String firstValue, String secondValue) {
        // Null texts become "", so the field never gets null from this controller.
        this.firstValue = firstValue == null ? "" : firstValue;
        this.secondValue = secondValue == null ? "" : secondValue;

        findAgreementField((ViewGroup)rootView);

    }

    /**
     * Depth-first search that returns from the current group at the first AgreementSelectionField.
     * The field test comes before the ViewGroup test, so the field's own children are never
     * searched. If no field exists, selectionField stays null and hasField() returns false.
     */
    private void findAgreementField(ViewGroup root) {

        for (int i = 0, l = root.getChildCount(); i < l; i++) {

            View view = root.getChildAt(i);

            if (view instanceof AgreementSelectionField) {

                this.selectionField = (AgreementSelectionField) view;
                selectionField.setAgreementSelectionController(this);
                selectionField.setAgreementTexts(firstValue, secondValue);
                return;
            }

            if (view instanceof ViewGroup) {
                findAgreementField((ViewGroup) view);
            }
        }

    }

    /**
     * Creates a new SignatureDialog with this controller as its listener and shows it through the
     * host's FragmentManager.
     */
    protected void showSignatureDialog(Bundle extra) {

        SignatureDialog signatureDialog = SignatureDialog.newInstance();
        signatureDialog.setExtra(extra);
        signatureDialog.setListener(this);
        signatureDialog.showDialog(fragmentManager);
    }

    public Agreement getAgreementType() {
        return selectionField.getAgreementType();
    }

    public BaseField getAgreementField() {
        return  selectionField;
    }

    public String getValue() {

        return selectionField.getValue();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public boolean isSaving() {
        return saving;
    }

    public boolean isFromFragment() {
        return fragmentBased;
    }

    public String getTag() {
        return tag;
    }

    public void setAgreement(Agreement agreement) {
        selectionField.setAgreement(agreement);
    }

    /**
     * Stores the signature file and previous path on the host before updating the field, so the
     * host already holds the new signature when the field changes.
     */
    public void setAgreementWithState(Agreement agreement, StoredFile storedFile, String oldSignaturePath) {
        host.setSignatureInfo(storedFile, oldSignaturePath);
        selectionField.setAgreement(agreement);
    }

    public boolean hasField() {
        return selectionField != null;
    }

    public void clearSaving() {
        this.saving = false;
    }

    public void setText(String selectedService) {
        selectionField.setValue(selectedService);
    }

    public void setAgreementValue(Agreement selectedAgreement) {
        selectionField.setValue(selectedAgreement);
    }

    /**
     * extra must be non-null and the host must return a task, since both are written to without
     * checks. The keyboard is closed first, and then saving is set before the dialog opens.
     */
    public void requestSignature(Bundle extra) {
        inputMethodManager.hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
        this.saving = true;
        TaskEntity task = host.getTaskEntity();
        extra.putString("CLIENT_NOTE", task.getClientNote());
        extra.putString("task_id", task.index());
        extra.putString("OLD_SIGANTURE_PATH", host.getSignaturePath());
        showSignatureDialog(extra);
    }
}
