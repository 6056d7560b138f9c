/*
 * Checks that VersionLinkRegistry pairs model classes with version indicators by their
 * @VersionLink name. It lists a model as outdated when the second list's version is newer than the
 * first list's, or when only the second list has an entry for it.
 */
package n.a.i.paging;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedList;

import n.a.i.paging.versioning.VersionIndicator;

import org.junit.Test;

public class VersionLinkRegistryTest {

    @VersionLink("tasks") static class Task { }
    @VersionLink("clients") static class Client { }
    @VersionLink("works") static class Work { }
    static class Unlinked { }

    /**
     * A minimal indicator that pairs a link name with a version.
     */
    private static VersionIndicator v(final String link, final long version) {
        return new VersionIndicator() {
            @Override public String link() { return link; }
            @Override public long version() { return version; }
        };
    }

    @Test
    public void modelsWithNewerServerVersionAreOutdated() {
        VersionLinkRegistry registry = new VersionLinkRegistry(
                new LinkedList<Class>(Arrays.<Class>asList(Task.class, Client.class, Work.class)),
                Arrays.asList(v("tasks", 4), v("clients", 7)),
                Arrays.asList(v("tasks", 5), v("clients", 7), v("works", 1)));

        // tasks goes from 4 to 5 and is outdated; clients stays at 7 and is not; works appears
        // only in the second list and is outdated. The result keeps the order the models were
        // given in.
        assertEquals(Arrays.<Class>asList(Task.class, Work.class), registry.getOutdatedModels());
    }

    @Test(expected = IllegalArgumentException.class)
    public void modelWithoutVersionLinkIsRejected() {
        // A model with no @VersionLink is refused at construction, even with empty version lists.
        new VersionLinkRegistry(new LinkedList<Class>(Arrays.<Class>asList(Task.class, Unlinked.class)),
                Arrays.<VersionIndicator>asList(), Arrays.<VersionIndicator>asList());
    }
}
