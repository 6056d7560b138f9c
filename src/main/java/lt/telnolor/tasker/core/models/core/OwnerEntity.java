/*
 * Holds the owner data that arrives as JSON: an office, a user, a signature file reference and a
 * boolean flag. Only office and user have JSON-annotated setters. getMap contributes no entries at
 * all.
 */
package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.models.BaseEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

import app.network.api.NetworkEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnerEntity implements NetworkEntity, BaseEntity {
    public static final String OFFICE = "office";
    public static final String USER = "user";
    public static final String SIGNATUREFILE = "signatureFile";
    public static final String _SIGNATURETOUPDATE = "_signatureToUpdate";

    private OfficeEntity office;
    private UserEntity user;
    private String signatureFile;
    private boolean _signatureToUpdate;


    /**
     * Returns the property data of this entity; currently always empty.
     */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> values = new HashMap<>(1);

        return values;
    }

    public OfficeEntity getOffice() {
        return office;
    }

    public String getSignatureFile() {
        return signatureFile;
    }

    public UserEntity getUser() {
        return user;
    }

    public boolean get_signatureToUpdate() {
        return _signatureToUpdate;
    }

    /**
     * A shortcut for: office != null
     *
     * @return true if this entity has an office
     */
    public boolean isOffice() {
        return office != null;
    }

    /**
     * Any non-null value counts as a signature, including an empty string.
     */
    public boolean isSignature() {
        return signatureFile != null;
    }


    @JsonProperty("office")
    public void setOffice(OfficeEntity office) {
        // An incoming office has its version reset to 0 before it is stored; null is stored
        // unchanged.
        if (office != null) {
            office.setVersion(0L);
        }
        this.office = office;
    }

    public void setSignatureFile(String signatureFile) {
        this.signatureFile = signatureFile;
    }

    @JsonProperty("user")
    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * No JsonProperty annotation is present here, unlike the setters for office and user.
     */
    public void set_signatureToUpdate(boolean _signatureToUpdate) {
        this._signatureToUpdate = _signatureToUpdate;
    }
}
