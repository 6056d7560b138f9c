/*
 * Attachment item for a picked file that is not yet stored. It holds the source URI and an
 * original name, reports no saved-file GUID and is never in progress. Uri is not Serializable, so
 * the field is transient and is written and read back as a string by custom writeObject and
 * readObject methods.
 */
package lt.telnolor.tasker.core.attachments;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import lt.telnolor.tasker.core.utils.Preconditions;

public class PendingFile implements AttachmentItem, Serializable{
    private transient Uri uri;
    private final String originalName;

    public PendingFile(Uri uri, String originalName) {
        // A null URI is rejected, so writeObject can always call toString on it.
        Preconditions.checkNotNull(uri);
        this.uri = uri;
        this.originalName = originalName;
    }

    /**
     * The read order must match writeObject: the default fields first, then the URI string, which
     * is parsed back into a Uri.
     */
    private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {

        aInputStream.defaultReadObject();

        uri = Uri.parse((String) aInputStream.readObject());
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException, ClassNotFoundException {

        aOutputStream.defaultWriteObject();

        String uriString = uri.toString();

        aOutputStream.writeObject(uriString);
    }

    @Override
    public String getOriginalName() {
        return originalName;
    }

    @Override
    public String getSavedFileGuid() {
        return null;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean isProgress() {
        return false;
    }
}
