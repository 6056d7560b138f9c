package app.printer;

import androidx.annotation.NonNull;

/**
 * A title and subtitle pair of text.
 */
public interface PrinterText {

    @NonNull String getTitle();

    @NonNull String getSubtitle();
}
