package lt.telnolor.tasker.core.storage.naming;

import java.util.UUID;

/**
 * Gives new files a name of their own: a random UUID, so two files never share a name.
 */
public class FileIdGenerator {

    public String generate() {
        return UUID.randomUUID().toString();
    }
}
