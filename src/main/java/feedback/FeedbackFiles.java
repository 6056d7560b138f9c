package feedback;

import android.content.Context;

import java.io.File;

/**
 * Where bug report screenshots are kept.
 */
public final class FeedbackFiles {

    private static final String DIRECTORY = "feedback";

    private FeedbackFiles() {
    }

    public static File getDirectory(Context context) {
        // Inside the app-private files directory; the directory is not created here.
        return new File(context.getFilesDir(), DIRECTORY);
    }
}
