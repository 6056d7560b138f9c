package app.printer;

import androidx.annotation.NonNull;

/**
 * Paths of the font and config files that are sent to the printer during setup.
 */
public interface PrinterText {

    @NonNull String getFontPath();

    @NonNull String getConfigPath();
}
