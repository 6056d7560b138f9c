/*
 * A dialog fragment that shows a colour wheel with a saturation/value bar. The colour passed to
 * newInstance travels in the arguments Bundle and is shown as the old centre colour. On confirm,
 * the picked colour goes to a ColorPickerListener, normally the host activity cast in onAttach;
 * setListener can replace it.
 */
package lt.telnolor.tasker.core.utils.painting;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.demo.R;

public class ColorPickerDialog extends BaseDialogFragment {

    /**
     * Fragment tag used by showDialog.
     */
    public static final String TAG17 = ColorPickerDialog.class.getSimpleName();
    private static final String OLD_COLOR_KEY = "old_color";

    private ColorPicker picker;
    private int oldColor;
    private ColorPickerListener listener;

    static public ColorPickerDialog newInstance(int color) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt(OLD_COLOR_KEY, color);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG17);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extras) {
        return null;
    }

    @Override
    protected void onAddMore() {

    }

    /**
     * Reports the colour only if a listener is set, then dismisses either way.
     */
    @Override
    protected void onConfirm2() {

        if (listener != null) {
            listener.onColorPicked(picker.getColor());
        }
        this.dismiss();
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_ColorPickerDialog);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement ColorPickerListener, otherwise this cast throws
        // ClassCastException; it also replaces any listener set earlier.
        listener = (ColorPickerListener) context;
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleRes(R.string.act_pick_color);
        View view = inflater.inflate(R.layout.fragment_dialog_content_color_picker, container, false);
        picker = (ColorPicker) view.findViewById(R.id.picker);
        SVBar svBar = (SVBar) view.findViewById(R.id.svbar);
        picker.addSVBar(svBar);
        view.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);
        view.findViewById(R.id.button_submit).setOnClickListener(okClickListener);
        Bundle args = getArguments();
        if (args != null) {
            oldColor = args.getInt(OLD_COLOR_KEY, 0);
            // A value of 0 is treated as "no colour", so passing 0 leaves the picker's default old
            // colour.
            if (oldColor != 0) {
                picker.setOldCenterColor(oldColor);
            }
        }
        // Keeps this fragment instance and its fields across configuration changes, and onAttach
        // then rebinds the listener to the new activity.
        setRetainInstance(true);
        return view;
    }

    public interface ColorPickerListener {

        void onColorPicked(int color);
    }
}
