/*
 * Turns a NumberPicker into a minute selector in five-minute steps, showing labels 00, 05 up to 55
 * over indexes 0 to 11. It listens to the picker to keep minutes current and forwards each change
 * to one optional external listener. setMinutes maps a minute count to the nearest step.
 */
package lt.telnolor.tasker.core.widgets;

import android.widget.NumberPicker;

public class MinutePicker implements NumberPicker.OnValueChangeListener {

    private static final int MINUTE_STEP = 5;
    private static final int MIN_VALUE = 0;
    /**
     * 60 / 5 - 1 = 11, the last index of the 12 labels.
     */
    private static final int MAX_INDEX = 60 / MINUTE_STEP - 1;
    private NumberPicker picker;
    private int minutes = 0;
    private String[] labels;
    private NumberPicker.OnValueChangeListener externalListener;

    public MinutePicker(NumberPicker picker) {
        this.picker = picker;
        labels = new String[12];
        for (int i = 0; i < labels.length; i++) {
            String label = Integer.toString(i * MINUTE_STEP);
            // Single digits are padded, so 5 becomes 05. parseInt later turns each label back into
            // its number.
            labels[i] = label.length() < 2 ? '0' + label : label;
        }
        picker.setMaxValue(MAX_INDEX);
        picker.setMinValue(MIN_VALUE);
        picker.setDisplayedValues(labels);
        picker.setOnValueChangedListener(this);
    }


    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(long totalMinutes) {
        // Rounds to the nearest step: 7 gives 1.4, which is index 1 (05), and 8 gives 1.6, which
        // is index 2 (10). A value of 58 gives 11.6, which rounds to 12, is above 11 and falls
        // back to 0. Counts below -2 round to a negative index, which is outside the labels.
        float minuteIndex = Math.round(totalMinutes / (float) MINUTE_STEP);
        if (minuteIndex > MAX_INDEX) { // above 60 min reset
            minuteIndex = 0f;
        }
        minutes = Integer.parseInt(labels[(int) minuteIndex]);
        picker.setValue((int) minuteIndex);
    }

    public void setOnValueChangeListener(NumberPicker.OnValueChangeListener listener) {
        externalListener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The minute value is read back from the label at the new index rather than computed, so
        // index 3 gives 15.
        minutes = Integer.parseInt(labels[newVal]);
        if (externalListener != null) {
            externalListener.onValueChange(picker, oldVal, newVal);
        }
    }
}
