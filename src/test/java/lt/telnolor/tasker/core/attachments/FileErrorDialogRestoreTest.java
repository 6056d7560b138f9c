package lt.telnolor.tasker.core.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import lt.telnolor.tasker.core.utils.files.FileAddResult;
import lt.telnolor.tasker.core.utils.files.FileAddStatus;

/**
 * The Files tab's error dialog (FileErrorDialog) keeps the failed adds in its saved state and reads
 * them back after a rotation; a failed add carries no file.
 */
@RunWith(RobolectricTestRunner.class)
public class FileErrorDialogRestoreTest {

    @Test
    public void failedAddsSurviveTheDialogsSavedState() {
        ArrayList<FileAddResult> failed = new ArrayList<>();
        failed.add(new FileAddResult("huge.bin", FileAddStatus.BAD_SIZE_TO_BIG, null));
        Bundle state = new Bundle();
        state.putParcelableArrayList("key_string_saved_state", failed);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(FileAddResult.class.getClassLoader());
        ArrayList<FileAddResult> files = restored.getParcelableArrayList("key_string_saved_state");

        assertEquals("huge.bin", files.get(0).getFileName());
        assertEquals(FileAddStatus.BAD_SIZE_TO_BIG, files.get(0).getResult());
        assertNull(files.get(0).getFile());
    }
}
