/*
 * Recognises a bad-request response whose error type text is exactly Refresh token has expired and
 * reports it as an authorization error. Only the type is compared, not the message, unlike
 * RefreshTokenInvalidHandler, which needs both. Because BadRequestHandler claims every bad-request
 * response, this checker must come before it in a chain to be reached.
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

public class RefreshTokenExpiredHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
		
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		if (!matcher.accept(r)) {
			return false;
		}
		
		// A null type counts as no match, so the response falls through to later checkers.
		if (r.getError().type() == null) {
			return false;
		}
		
		return "Refresh token has expired".equals(r.getError().type());
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		if (matcher.accept(response)) {
			// handle rechecks only the status, so direct calls throw for any bad-request response.
			throw new NetworkAuthorizationException(NetworkErrorType.AUTH_BAD_REQUEST_REFRESH_TOKEN_EXPIRED, response);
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
