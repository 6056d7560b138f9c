/*
 * Recognises a bad-request response that carries the message invalid_grant together with the type
 * Invalid refresh token, and reports it as an authorization error. Both fields must be present and
 * match exactly. A response with invalid_grant but another type, or with another status, is left
 * to other checkers.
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

public class RefreshTokenInvalidHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
		
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		if (!matcher.accept(r)) {
			return false;
		}
		
		// If either field is missing, the result is false before any comparison is made.
		if (r.getError().message() == null) {
			return false;
		}
		
		if (r.getError().type() == null) {
			return false;
		}
		
		// For example, message invalid_grant with type Refresh token has expired fails here, but
		// it matches RefreshTokenExpiredHandler, which reads only the type.
		return "invalid_grant".equals(r.getError().message()) && "Invalid refresh token".equals(r.getError().type());
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		// As in the other handlers, only the status is rechecked before throwing.
		if (matcher.accept(response)) {
			throw new NetworkAuthorizationException(NetworkErrorType.AUTH_BAD_REQUEST_REFRESH_TOKEN_INVALID, response);
		}
		
		return false;
	}

//----------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public int errorCode() {
		return HttpErrorCodes.BAD_REQUEST;
	}
	
//----------------------------------------------------------------------------------------------------------------------------------

}
