/*
 * Recognises the unauthorized response for an invalid access token. The status must match, the
 * error message must be invalid_grant, and the error type must equal the message text of the
 * matching error-type constant. Each field is checked in that order, and any null or mismatch
 * returns false so the response falls through to later checkers.
 */
package n.response.handler.status;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.sync_abs.HttpErrorCodes;

import app.network.api.NetworkResponse;
import app.network.check.ResponseChecker;
import app.network.filter.impl.ErrorCodeFilter;
import app.network.filter.spec.ResponseFilter;

public class InvalidAccessTokenHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
		
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		if (!matcher.accept(r)) {
			return false;
		}
		
		if (r.getError().message() == null) {
			return false;
		}
		
		// invalid_grant alone is not enough: RefreshTokenInvalidHandler also matches that message,
		// but on the bad-request code and with its own type text.
		if ("invalid_grant".equals(r.getError().message()) == false) {
			return false;
		}
		
		if (r.getError().type() == null) {
			return false;
		}
		
		// The expected type comes from the enum's getMessage rather than a literal, so changing
		// that message changes what this handler accepts.
		return (r.getError().type()).equals(NetworkErrorType.AUTH_UNAUTHORIZED_INVALID_ACCESS_TOKEN.getMessage());
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		// Status alone triggers the throw here, because the message and type checks live only in
		// shouldRetry.
		if (matcher.accept(response)) {
			throw new NetworkAuthorizationException(NetworkErrorType.AUTH_UNAUTHORIZED_INVALID_ACCESS_TOKEN, response);
		}
		
		return false;
	}

//----------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public int errorCode() {
		return HttpErrorCodes.UNAUTHORIZED;
	}
	
//----------------------------------------------------------------------------------------------------------------------------------

}
