/*
 * Builds multipart form request builders that upload a file with its checksum and, in some
 * variants, a guid. Each method returns an unbuilt MultipartBody.Builder of type FORM, so callers
 * can add parts before calling build. The file part is always added last, after the checksum and
 * the guid where there is one. File contents are sent as application/octet-stream.
 */
package lt.telnolor.tasker.core.sync2;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.utils.Preconditions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBodies {

    public static MultipartBody.Builder createFileBody(final @NotNull String filePartName, final @NotNull String checkSumValue, final @NotNull File file) {
        // The checks run before any OkHttp object is made, so a bad argument fails here and not
        // later while the request is being sent.
        Preconditions.checkNotEmpty(filePartName, "filePartName is empty");
        Preconditions.checkNotEmpty(checkSumValue, "checkSumValue is empty");
        Preconditions.checkNotNull(file);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form field name is the caller's filePartName, while the filename sent is the file's
        // own name on disk.
        MultipartBody.Part body = MultipartBody.Part.createFormData(filePartName, file.getName(), requestBody);

        // Part order is checksum and then the file, so filePartName "photo" and checksum "abc"
        // give the fields checksum=abc and photo holding the file bytes.
        final MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("checksum", checkSumValue))
                .addPart(body);

        return multipartBody;
    }

    public static MultipartBody.Builder createFileBodyWithGuid(final @NotNull String guid, final @NotNull String filePartName, final @NotNull String checkSumValue,
                                                 final @NotNull File file) {
        Preconditions.checkNotEmpty(guid, "guid is empty");
        Preconditions.checkNotEmpty(filePartName, "filePartName is empty");
        Preconditions.checkNotEmpty(checkSumValue, "checkSumValue is empty");
        Preconditions.checkNotNull(file);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(filePartName, file.getName(), requestBody);

        // Part order here is checksum, then guid, then the file.
        final MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("checksum", checkSumValue))
                .addPart(MultipartBody.Part.createFormData("guid", guid))
                .addPart(body);

        return multipartBody;
    }

    public static MultipartBody.Builder createImageBody(final @NotNull String imageGuid, final @NotNull StoredFile storedFile) {
        // The image guid becomes the form field name of the file part; no separate guid part is
        // added.
        return createFileBody(imageGuid, storedFile.getChecksum(), storedFile.getFile());
    }

    public static MultipartBody.Builder createImageBodyWithGuid(final @NotNull StoredFile storedFile, final @NotNull String imageGuid) {
        Preconditions.checkNotNull(storedFile);
        Preconditions.checkNotEmpty(imageGuid, "imageGuid is empty");

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), storedFile.getFile());
        // Unlike createImageBody, this file part is always named "image", and its filename comes
        // from the StoredFile's name, not from the File's.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", storedFile.getName(), requestFile);
        final MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("checksum", storedFile.getChecksum()))
                .addPart(MultipartBody.Part.createFormData("guid", imageGuid))
                .addPart(body);

        return multipartBody;
    }

}
