/*
 * Holds one print choice: its label text, whether it is enabled, and its LabelSize. All three are
 * set only in the constructor and exposed through getters.
 */
package lt.telnolor.tasker.core.utils.printer;

public class PrintOption {
    private String label;
    private boolean enabled;
    private LabelSize size;

    public PrintOption(String title, boolean isEnabled, LabelSize labelSize) {
        label = title;
        enabled = isEnabled;
        size = labelSize;
    }

    public LabelSize getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
