/*
 * Lets the user type a barcode by hand and reports it to the hosting activity through Callback.
 * The activity must implement Callback, since onAttach casts it to that type. validate2 rejects an
 * empty field by showing an error on it. Confirming passes the text and dismisses the dialog. Both
 * cancel and back report onCancelled.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import lt.telnolor.tasker.demo.R;

@Deprecated
public class BarcodeDialog extends BaseDialogFragment {

    public static final String TAG25 = BarcodeDialog.class.getSimpleName();
    private EditText barcodeInput;

    private BarcodeDialog.Callback callback;

    @Override
    public void showDialog(FragmentManager manager) {
        super.show(manager, TAG25);
    }

    @Override
    protected void onConfirm2() {
        // The text is sent as entered, with no trimming. Here it is only known to be non-empty
        // when validate2 has passed.
        callback.onCodeEntered(barcodeInput.getText().toString());
        dismiss();
    }

    @Override
    protected boolean validate2() {
        if (TextUtils.isEmpty(barcodeInput.getText())) {
            // The error is set on the input itself, so the message shows next to the field and the
            // dialog stays open.
            barcodeInput.setError(getString(R.string.err_field_required));
            return false;
        }

        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException is thrown here if the host activity does not implement Callback.
        callback = (Callback) activity;
    }

    @Override
    protected void onCancel2() {
        callback.onCancelled();
        // The activity is told before the base class handles the cancel.
        super.onCancel2();
    }

    @Override
    protected void onAddMore() {

    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_NewLookupFieldDialog);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        return null;
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        setTitleRes(R.string.btn_enter_barcode);

        View layout = inflater.inflate(R.layout.fragment_dialog_barcode, container, false);
        barcodeInput = (EditText) layout.findViewById(R.id.edit_barcode);

        View cancelButton = layout.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelClickListener);
        View okButton = layout.findViewById(R.id.button_submit);
        okButton.setOnClickListener(okClickListener);

        return layout;
    }

    @Override
    protected void onBackKey() {
        callback.onCancelled();
        super.onBackKey();
        // The dialog is dismissed explicitly after the base back handling.
        dismiss();
    }

    public interface Callback {
        void onCodeEntered(String code);

        void onCancelled();
    }
}
