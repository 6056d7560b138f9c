/*
 * Names signature files and tells whether a task's signature still needs uploading. Only the photo
 * and PNG signature types can have a file, and needsUpload and isSignatureUploaded both read the
 * task's uploaded flag, treating null as not uploaded.
 */
package lt.telnolor.tasker.core.utils;

import com.google.common.base.Strings;

import java.util.Locale;
import java.util.Random;

import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

import n.a.signature.SignatureType;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.OffsetDateTime;

public class SignatureUtils {

    /**
     * Produces Name-Surname-yyyy-MM-dd-NNXY, where NN is a random number from 00 to 99 and XY are
     * two random capital letters; the names are capitalized through StringUtils. Locale.US keeps
     * the digits ASCII. The suffix allows 67,600 combinations for the same person and day.
     */
    public static String buildSignatureFileName(UserEntity user, OffsetDateTime dateTime) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtils.capitalize(user.getName()));
        builder.append("-");
        builder.append(StringUtils.capitalize(user.getSurname()));
        builder.append("-");
        builder.append(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US).format(dateTime));

        Random random = new Random();
        builder.append("-");
        builder.append(String.format(Locale.US, "%02d", random.nextInt(100)));

        int count = 2;

        char[] word = new char[count];

        for (int i = 0; i < word.length; i++) {
            word[i] = findSymbol(random);
        }

        builder.append(word);

        return builder.toString();
    }

    /**
     * Picks one letter from A to Z uniformly.
     */
    private static char findSymbol(Random random) {
        String ALFABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        return ALFABET.charAt(random.nextInt(ALFABET.length()));
    }

    public static boolean hasSignatureFile(TaskEntity task) {

        // A null task throws IllegalArgumentException instead of returning false.
        if (task == null) {
            throw new IllegalArgumentException("entity can not be null");
        }

        if (task.getSignatureType() == null) {
            return false;
        }

        if (task.getSignatureType() != SignatureType.SIGNATURE_PHOTO
                && task.getSignatureType() != SignatureType.SIGNATURE_PNG) {
            return false;
        }
        // A matching type with a null or empty file name still counts as having no file.
        return !Strings.isNullOrEmpty(task.get_signatureFile());
    }

    public static boolean needsUpload(TaskEntity task) {
        if (!hasSignatureFile(task)) return false;
        // A null uploaded flag counts as not uploaded.
        return (task.get_signatureUploaded() == null || !task.get_signatureUploaded());
    }

    public static boolean isSignatureUploaded(TaskEntity task) {
        // A task with no type, or with a type other than photo or PNG, is reported as uploaded. A
        // photo or PNG signature counts as uploaded only when the flag is true, whether or not a
        // file name is stored.
        if (task.getSignatureType() == null) {
            return true; // no signature, therefore it was "uploaded"
        }
        if (task.getSignatureType() == SignatureType.SIGNATURE_PNG || task.getSignatureType() == SignatureType.SIGNATURE_PHOTO) {
            return task.get_signatureUploaded() != null && task.get_signatureUploaded();
        }

        return true;
    }
}
