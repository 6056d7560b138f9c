/*
 * Recognises an unauthorized response whose error message is exactly user_is_disabled and reports
 * it as an authorization failure for a disabled user. The status test comes first, so responses
 * with other codes never have their error body read.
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

public class DisabledUserHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
		
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		if (!matcher.accept(r)) {
			return false;
		}
		
		// A missing message counts as no match, leaving the response to other unauthorized
		// checkers in a chain.
		if (r.getError().message() == null) {
			return false;
		}
		
		return "user_is_disabled".equals(r.getError().message());
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		// handle checks only the status, not the message, so calling it directly on any
		// unauthorized response throws the disabled-user error.
		if (matcher.accept(response)) {
			throw new NetworkAuthorizationException(NetworkErrorType.AUTH_UNAUTHORIZED_DISABLED, response);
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
