/*
 * Maps the status text of Google replies onto a small enum, falling back to UNDEFINED for anything
 * it does not recognize.
 */
package lt.telnolor.tasker.core.google.models;

public enum ResponseStatus {
    // Zero results
    ZERO_RESULTS("ZERO_RESULTS"),
    INVALID_REQUEST("INVALID_REQUEST"),
    OK("OK"),
    // Default value
    UNDEFINED("undefined");

    private String value;

    ResponseStatus(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: "OK" gives OK, but "ok", null or "NOT_FOUND" give
     * UNDEFINED.
     */
    public static ResponseStatus fromString(final String status) {
        if (status == null) {
            return UNDEFINED;
        }
        switch (status) {
            case "ZERO_RESULTS":
                return ZERO_RESULTS;
            case "INVALID_REQUEST":
                return INVALID_REQUEST;
            case "OK":
                return OK;
            default:
                return UNDEFINED;
        }
    }

    public String getValue() {
        return value;
    }

}
