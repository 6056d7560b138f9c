/*
 * Wraps a recovery email as a Validatable that is valid only when the email is neither null nor
 * empty, so whitespace alone counts as valid.
 */
package lt.telnolor.tasker.core.auth2.recoverypass;

import com.google.common.base.Strings;

import lt.telnolor.network.entities.validation.Validatable;

public class EmailEntity implements Validatable {

	private final String email;

	public String getEmail() {
		return email;
	}

	public EmailEntity(String email) {
		super();
		this.email = email;
	}

	@Override
	public boolean isValid() {
		return Strings.isNullOrEmpty(email) == false;
	}
	
	
	
}
