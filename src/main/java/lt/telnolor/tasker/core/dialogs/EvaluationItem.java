/*
 * Shows a brush size picker made of a seek bar and a CircleView preview, opened by showWithArgs
 * with a title, a starting size and a BrushSizeListener. The seek bar listener keeps selectedSize
 * and the preview in step. The submit button reports selectedSize to the listener. Each button
 * logs a labelled click through onButtonClick and then dismisses the dialog.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import lt.telnolor.tasker.core.utils.painting.CircleView;
import lt.telnolor.tasker.demo.R;

public class EvaluationItem extends BaseDialogFragment implements View.OnClickListener{

    public static EvaluationItem newInstance() {
        return new EvaluationItem();
    }

    /**
     * The same tag is used by both show paths.
     */
    public final String tag = EvaluationItem.class.getSimpleName();


    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, tag);
    }

    private float brushSize;
    private String text;
    private BrushSizeListener listener;
    private float selectedSize;
    private View contentView;
    private CircleView circleView;
    private SeekBar seekBar;

    /**
     * Title, size and listener are stored in fields before show, because onActivityCreated and
     * createContent read them later.
     */
    public void showWithArgs(FragmentManager fragmentManager, String text, float brushSize, BrushSizeListener listener){
        this.text = text;
        this.brushSize = brushSize;
        this.listener = listener;
        super.show(fragmentManager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title to the text passed to showWithArgs.
        setTitle2(text);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Ignores the bundle and returns null.
     */
    @Override
    public BaseDialogFragment setExtra(Bundle args) {

        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_cancel) {
            onButtonClick(String.format("%s %s", getString(R.string.gas_cancel), getString(R.string.lt_telnolor_tasker_core_dialogs_BrushSizeDialog)));
            dismiss();
        } else if (v.getId() == R.id.button_submit) {
            onButtonClick(String.format("%s %s", getString(R.string.gas_ok), getString(R.string.lt_telnolor_tasker_core_dialogs_BrushSizeDialog)));
            if (listener != null) {
                listener.onSizeSelected(selectedSize);
            }
            dismiss();
        }
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_BrushSizeDialog);
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.fragment_dialog_content_brushsize, container, false);

        // Each button is wired only if the inflated layout contains it.
        if (contentView.findViewById(R.id.button_submit) != null) {
            contentView.findViewById(R.id.button_submit).setOnClickListener(this);
        }

        if (contentView.findViewById(R.id.button_cancel) != null) {
            contentView.findViewById(R.id.button_cancel).setOnClickListener(this);
        }

        circleView = (CircleView) contentView.findViewById(R.id.displaySize);
        seekBar = (SeekBar)contentView.findViewById(R.id.seekBar);

        // The float size is truncated for the bar and the preview, so 4.7 shows as 4; selectedSize
        // keeps 4.7 until the bar moves.
        seekBar.setProgress((int)brushSize);

        circleView.setCircleSize((int)brushSize);
        selectedSize = brushSize;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is offset by one, so progress 0 gives size 1 and the size never reaches
                // zero.
                circleView.setCircleSize(progress+1);
                // selectedSize changes only when progress changes; if the user never moves the
                // bar, submit reports the initial brush size.
                selectedSize = progress +1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        return contentView;
    }

    @Override
    protected boolean validate2() {
        return true;
    }

    @Override
    protected void onAddMore() {

    }

    public interface BrushSizeListener {
        void onSizeSelected(float selectedSize);
    }
}
