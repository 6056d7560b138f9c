/*
 * Mutable holder for one domain string, mapped to and from JSON under the key domain.
 */
package lt.telnolor.tasker.core.sync2.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerDomain {

    @JsonProperty("domain")
    String domain;

    public ServerDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
