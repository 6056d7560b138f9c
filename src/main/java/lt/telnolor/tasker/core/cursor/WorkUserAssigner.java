/*
 * Links one work to a set of users. For each GUID returned by the MateGuidsSource, it inserts a
 * WorkUserEntity row through the content resolver at the URI that ProviderSchema gives for that
 * entity class. The constructor rejects a null context, a null source or an empty work GUID.
 */
package lt.telnolor.tasker.core.cursor;

import android.content.Context;

import org.threeten.bp.OffsetDateTime;

import java.util.List;
import java.util.Set;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;

public class WorkUserAssigner {

    private Context context;
    private String workGuid;
    private MateGuidsSource puller;

    public WorkUserAssigner(Context context, String workGuid, MateGuidsSource puller) {
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(puller, "puller can not be null");
        Preconditions.checkNotEmpty(workGuid, "workGuid is bad: " + workGuid);
        this.context = context;
        this.workGuid = workGuid;
        this.puller = puller;
    }

    /**
     * Each GUID causes its own insert. An empty set inserts nothing. A null GUID throws during the
     * loop, after the rows for earlier GUIDs have already been inserted.
     */
    public void insertWorkUsers() {
        Set<String> userGuids = puller.getMateGuids();
        for(String userGuid: userGuids) {
            Preconditions.checkNotNull(userGuid, "user id is bad: " + userGuid);

            // Read once per row, so created and updated match within a row but differ between
            // rows. Each row also gets its own random GUID.
            OffsetDateTime updated = OffsetDateTime.now();
            WorkUserEntity workUserEntity = new WorkUserEntity();
            workUserEntity.setWorkGuid(workGuid);
            workUserEntity.setUserGuid(userGuid);
            workUserEntity.setDataCreated();
            workUserEntity.setUpdated(updated);
            workUserEntity.setCreated(updated);
            workUserEntity.setGuid(AppUtils.randomUuid());
            context.getContentResolver().insert(ProviderSchema.getContentUri(WorkUserEntity.class), workUserEntity.pack());
        }
    }
}
