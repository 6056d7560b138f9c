/*
 * Binds the LookupField views found under a root view to one controller and routes their
 * interactions. Construction walks the root tree once, registers each field by id and hands it
 * this controller. Fields then call back to register listeners, store label and value items, open
 * the lookup list dialog, start a barcode scan and push selected values. The host must pass its
 * activity results to handleBarcodeResult so a scan reaches the field whose id travelled in the
 * intent. Items, listeners and the id map are per-controller state that all these calls share.
 */
package lt.telnolor.tasker.core.fields.lookup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.activities.BarcodeActivity;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.lookup.dialog.AddObjectResponsibleFragment;
import lt.telnolor.tasker.core.lookup.dialog.BaseDialog;
import lt.telnolor.tasker.core.lookup.dialog.LookupListDialog;
import lt.telnolor.tasker.core.lookup.dialog.ObjectFilesFragment;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class LookupController {

    /**
     * Pairs a field id with a listener so dispatchValue can pick out the listeners for one field;
     * several entries may share an id.
     */
    protected class ListenerEntry {
        private final int fieldId;
        private final ValueListener listener;

        protected ListenerEntry(int fieldId, ValueListener listener) {
            this.fieldId = fieldId;
            this.listener = listener;
        }
    }

    protected View root;
    protected FragmentManager fragmentManager;
    protected ArrayList<LookupItem> items;
    protected ArrayList<ListenerEntry> listeners;
    protected Activity activity;
    protected ActivityCallback activityCallback;
    protected LookupPermissions permissions;

    protected ChangeListener changeListener;

    /**
     * Filled only by registerFields during construction, so fields added to the view tree later
     * are absent.
     */
    protected Map<Integer, LookupField> fieldsById;
    /**
     * True only for the Fragment constructor, which also sets tag and fragment but leaves activity
     * null; startBarcodeScan picks its context and launcher by this flag.
     */
    protected boolean usingFragment = false;
    protected String tag;
    protected Fragment fragment;

    public LookupController(Activity activity, LookupPermissions permissions) {
        this.fieldsById = new HashMap<>();
        this.fragmentManager = activity.getFragmentManager();
        this.root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.activity = activity;
        if (activity instanceof ActivityCallback) {
            this.activityCallback = (ActivityCallback) activity;
        }
        this.permissions = permissions;
        this.init();
    }

    /**
     * getView is null until the fragment has created its view, and then registerFields returns at
     * once and no field is registered.
     */
    public LookupController(Fragment fragment, LookupPermissions permissions) {
        this.fieldsById = new HashMap<>();
        this.fragmentManager = fragment.getFragmentManager();
        this.root = fragment.getView();
        usingFragment = true;
        tag = fragment.getTag();
        this.fragment = fragment;
        if (fragment.getActivity() instanceof ActivityCallback) {
            this.activityCallback = (ActivityCallback) fragment.getActivity();
        }
        this.permissions = permissions;
        this.init();
    }

    /**
     * Used when the fields live under a given view rather than under the whole content area.
     */
    public LookupController(Activity activity, View root, LookupPermissions permissions) {
        this.fieldsById = new HashMap<>();
        this.fragmentManager = activity.getFragmentManager();
        this.root = root;
        this.activity = activity;
        if (activity instanceof ActivityCallback) {
            this.activityCallback = (ActivityCallback) activity;
        }
        this.permissions = permissions;
        this.init();
    }

    /**
     * Each constructor calls this last, after root is set, so the scan walks the final root.
     */
    private void init() {
        this.items = new ArrayList<>(0);
        this.listeners = new ArrayList<>(0);

        registerFields((ViewGroup) root);
    }

    /**
     * Walks the tree depth-first: a LookupField is registered and its children are not searched,
     * while any other ViewGroup is descended into. A field whose id is not positive (for example
     * -1, View.NO_ID) aborts construction with IllegalArgumentException, and a repeated id
     * overwrites the earlier map entry.
     */
    @SuppressLint("ResourceType")
    private void registerFields(ViewGroup vg) {
        if (vg == null)
            return;

        for (int i = 0, count = vg.getChildCount(); i < count; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof LookupField) {
                LookupField lookupField = (LookupField) v;
                lookupField.setLookupController(this);
                if (lookupField.getId() <= 0) {
                    throw new IllegalArgumentException("one of lookup fields without ID");
                }
                fieldsById.put(lookupField.getId(), lookupField);
            } else if (v instanceof ViewGroup) {
                registerFields((ViewGroup) v);
            }
        }
    }

    /**
     * Listeners are never removed, and adding the same listener twice makes it fire twice.
     */
    public void addValueListener(LookupField field, ValueListener listener) {
        listeners.add(new ListenerEntry(field.getId(), listener));
    }

    /**
     * Picks the dialog class for a field id; any id other than the two listed gets a plain
     * BaseDialog.
     */
    public BaseDialog createFragment(@IdRes int fieldId) {
        switch (fieldId) {
            case R.id.lookup_object:
                return new ObjectFilesFragment();
            case R.id.buttonChooseRespPerson:
                return new AddObjectResponsibleFragment();
            default:
                return new BaseDialog();
        }
    }

    /**
     * Calls every listener registered for the field's id, in registration order; nothing happens
     * when none match.
     */
    public void dispatchValue(LookupField field, String value) {
        for (ListenerEntry listenerEntry : listeners) {
            if (field.getId() == listenerEntry.fieldId) {
                listenerEntry.listener.onValueSelected(value);
            }
        }
    }

    /**
     * Linear search by id that returns null when setItem was never called for this field.
     */
    @Nullable
    public LookupItem findItem(LookupField field) {
        long id = field.getId();
        for (LookupItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public boolean isUsingFragment() {
        return this.usingFragment;
    }

    /**
     * Collects the values of other fields a lookup depends on, keyed by their ids. Only the object
     * lookup has a dependency, the client field's current value; any other field gets an empty
     * map.
     */
    public HashMap<Integer, String> buildDependentValues(LookupField field) {
        HashMap<Integer, String> dependentValues = new HashMap<Integer, String>();

        switch (field.getId()) {
            case R.id.lookup_object:
                dependentValues.put(R.id.lookup_client, fieldsById.get(R.id.lookup_client).getValue());
                break;
        }
        return dependentValues;
    }

    public String getTag() {
        TaskLog.trace(tag);
        return tag;
    }

    /**
     * Pairs with startBarcodeScan: request code 111 and the key_lookup_id extra carried through
     * BarcodeActivity identify the field to fill. A cancelled result, a missing barcode extra or
     * an id not found under root is ignored.
     */
    public void handleBarcodeResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                String barcodeScanned = data.getStringExtra("key_barcode_scanned");
                if (barcodeScanned != null) {
                    LookupField lookupText = (LookupField) root.findViewById(data.getIntExtra("key_lookup_id", -1));
                    if (lookupText != null) {
                        lookupText.setValueByQr(barcodeScanned);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the host activity does not implement ActivityCallback.
     */
    public void forwardAction(int actionId) {
        if (this.activityCallback != null) {
            activityCallback.onButtonClickRes(actionId);
        }
    }

    /**
     * Replaces the label and values of the existing item with the field's id, or else appends one,
     * so items holds at most one entry per id.
     */
    public void setItem(LookupField field, String label, String[] values) {
        int id = field.getId();
        for (LookupItem item : items) {
            if (item.id == id) {
                item.label = label;
                item.values = values;
                return;
            }
        }
        items.add(new LookupItem(field.getId(), label, values));
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * A null value clears the field through setValueByGuid(null) instead of setValue. The change
     * listener is notified even when no LookupField with that id is found under root.
     */
    public void setFieldValue(int fieldId, String value) {
        View v = root.findViewById(fieldId);
        if (v instanceof LookupField) {
            LookupField lookupField = (LookupField) v;
            if (value != null) {
                lookupField.setValue(value);
            } else {
                lookupField.setValueByGuid(null);
            }
        }
        if (changeListener != null) {
            changeListener.onValueChanged(value);
        }
    }

    /**
     * Writes the create and edit permissions and the field id into the caller's bundle, so the
     * caller's Bundle object comes back changed.
     */
    public void showLookupDialog(@IdRes int fieldId, Bundle args) {
        LookupListDialog dialog = new LookupListDialog();

        args.putBoolean("ARG_CAN_CREATE", permissions.canCreate(fieldId));
        args.putBoolean("ARG_CAN_EDIT", permissions.canEdit(fieldId));
        args.putInt("ARG_FIELD_ID", fieldId);

        dialog.setExtra(args);
        dialog.setLookupController(this);
        dialog.showDialog(fragmentManager);
    }

    /**
     * The intent carries the field id so handleBarcodeResult can find the field again. In fragment
     * mode the fragment launches the scan, so the result is delivered to that fragment.
     */
    public void startBarcodeScan(int lookupTextId) {
        Intent barcodeIntent = null;
        if (usingFragment) {
            barcodeIntent = new Intent(fragment.getActivity(), BarcodeActivity.class);
        } else {
            barcodeIntent = new Intent(activity, BarcodeActivity.class);
        }
        barcodeIntent.putExtra("key_lookup_id", lookupTextId);
        if (usingFragment) {
            fragment.startActivityForResult(barcodeIntent, 111);
        } else {
            activity.startActivityForResult(barcodeIntent, 111);
        }
    }

    public interface ValueListener {
        void onValueSelected(String value);
    }

    public interface ChangeListener {
        void onValueChanged(String value);
    }
}
