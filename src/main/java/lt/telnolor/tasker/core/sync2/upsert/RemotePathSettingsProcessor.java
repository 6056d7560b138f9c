package lt.telnolor.tasker.core.sync2.upsert;

import android.content.Context;

/**
 * Settings processor reported as the processor class of {@link SettingsEntityProcessor}.
 */
public class RemotePathSettingsProcessor extends SettingsEntityProcessor {

    /**
     * Shares all behaviour and argument checks with SettingsEntityProcessor.
     */
    public RemotePathSettingsProcessor(Context context, String remotePath) {
        super(context, remotePath);
    }
}
