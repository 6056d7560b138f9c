/*
 * Pairs a link string with a numeric version, matched to models by link.
 */
package n.a.i.paging.versioning;

public interface VersionIndicator {
    String link();

    long version();
}
