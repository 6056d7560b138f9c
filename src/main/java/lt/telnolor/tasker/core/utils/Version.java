/*
 * Holds a dotted numeric version string and compares it part by part as integers, so "1.10" sorts
 * after "1.9". Equality and hashing follow compareTo: missing trailing parts count as zero and
 * leading zeros are ignored, so "1.2", "1.2.0" and "01.2" are equal.
 */
package lt.telnolor.tasker.core.utils;

public class Version implements Comparable<Version> {
    private final String version;

    public final String getVersion() {
        return version;
    }

    public Version(final String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Accepts only digits separated by single dots, e.g. "1", "2.0.13"; "1.", ".1" and "1.a"
        // are rejected.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format. Provided: " + version);
        this.version = version;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        return this.compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: trailing zero parts and leading zeros within parts are ignored.
        final String[] parts = version.split("\\.");
        int end = parts.length;
        // Drops trailing all-zero parts so "1.2.0" hashes like "1.2".
        while (end > 0 && parts[end - 1].matches("0+"))
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        return hash;
    }

    @Override
    public int compareTo(final Version that) {
        // A null argument sorts before any version.
        if (that == null)
            return 1;
        final String[] thisParts = this.getVersion().split("\\.");
        final String[] thatParts = that.getVersion().split("\\.");
        final int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            // A part beyond int range makes parseInt throw NumberFormatException.
            final int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            final int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }
}
