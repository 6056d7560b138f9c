/*
 * Builds StoredFile handles for the app's kinds of files. Each static method either picks a
 * directory from Storage or the Context plus a name, or wraps a path an entity already holds.
 * Methods taking an entity or id reject null with IllegalArgumentException first, except forImage
 * and forOwnerSignature; forUpgradeApk also creates its directory on disk.
 */
package lt.telnolor.tasker.core.media;

import android.content.Context;

import com.google.common.base.Strings;

import java.io.File;

import lt.telnolor.tasker.core.data.storage.DatabasePaths;
import lt.telnolor.tasker.core.models.FileAttachment;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.core.storage.naming.FileIdGenerator;
import lt.telnolor.tasker.core.storage.naming.FileLocation;
import lt.telnolor.tasker.core.storage.naming.FileNameLocation;
import lt.telnolor.tasker.core.utils.AppUtils;

public class FileSourceFactory {

    /**
     * A new FileIdGenerator supplies the name on each call, and the file sits in the temp
     * directory.
     */
    public static StoredFile createTempSource(Storage fileStorage){
        String name = new FileIdGenerator().generate();
        return new StoredFileImpl(fileStorage.getTempDirectory(), name);
    }

    public static StoredFile forImage(Storage fileStorage, ImageEntity image) {
        // A null or empty path means the image has no file yet, so it gets a generated temp name
        // as createTempSource gives; otherwise the stored path is reused as is.
        if (Strings.isNullOrEmpty(image.getFilePath())) {
            String name = new FileIdGenerator().generate();
            return new StoredFileImpl(fileStorage.getTempDirectory(), name);
        } else {
            return new StoredFileImpl(image.getFilePath());
        }
    }

    public static StoredFile forFileEntity(Storage fileStorage, FileAttachment file) {
        if (file == null) {
            throw new IllegalArgumentException("file entity can not be null");
        }

        // The name comes from the attachment's original name through FileNameLocation, under the
        // file directory; unlike forTaskFile, the attachment's stored path is not used.
        return new StoredFileImpl(fileStorage.getFileDirectory(),
                new FileNameLocation(file.getOriginalName())
                        .getPath());
    }

    public static StoredFile forUpgradeApk(Context context) {
        File cacheDir = context.getCacheDir();
        File upgradeDir = new File(cacheDir, "upgrade");

        // The directory has to exist before the file is written; the name is fixed, so every call
        // points at the same file in it.
        upgradeDir.mkdirs();

        String apkName = "temp_tasker_apk.apk";
        return new StoredFileImpl(upgradeDir, apkName);
    }

    public static StoredFile forAppStorage(Context context) {
        return new StoredFileImpl(DatabasePaths.getDatabasePath(context));
    }

    public static StoredFile forTaskFile(FileAttachment task) {
        if (task == null) {
            throw new IllegalArgumentException("task entity can not be null");
        }

        if (task.getFilePath() == null) {
            throw new IllegalArgumentException("path is null");
        }

        return new StoredFileImpl(task.getFilePath());
    }

    public static StoredFile forSignature(TaskEntity task) {
        if (task == null) {
            throw new IllegalArgumentException("task entity can not be null");
        }

        if (task.get_signatureFile() == null) {
            throw new IllegalArgumentException("path is null");
        }

        return new StoredFileImpl(task.get_signatureFile());
    }

    public static StoredFile forSignatureId(Storage fileStorage, String id) {
        if(id == null){
            throw new IllegalArgumentException("id can not be null");
        }

        // The name is "signature_" plus the id, mapped through FileLocation under the signature
        // directory; id "42" starts from signature_42.
        return new StoredFileImpl(fileStorage.getSignatureDirectory(), new FileLocation(String.format("signature_%s", id)).getPath());
    }

    public static StoredFile forTaskGuid(Storage fileStorage, TaskEntity task) {
        if (task == null) {
            throw new IllegalArgumentException("task entity can not be null");
        }

        if (task.index() == null) {
            throw new IllegalArgumentException("task entity guid can not be null");
        }

        return new StoredFileImpl(fileStorage.getTaskDirectory(), AppUtils.pdfFileName(task.index()));
    }

    public static StoredFile forOwnerSignature(OwnerEntity owner) {
        // Returns null, not a handle, when the owner has no signature, so callers must check the
        // result.
        if (!owner.isSignature()) {
            return null;
        }
        return new StoredFileImpl(owner.getSignatureFile());
    }
}
