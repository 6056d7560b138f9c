/*
 * Contract for a stored file attachment: guid, checksum, owning entity class, optional original
 * name, a progress flag and a changeable local path.
 */
package lt.telnolor.tasker.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FileAttachment {

	String guid();

	String getChecksum();

	@NonNull
	Class<? extends BaseDbEntity> getDataClass();

	@Nullable
	String getOriginalName();

	boolean isProgress();

	void setProgress( boolean is );

	String getFilePath();

	void setFilePath( String filePath );
}
