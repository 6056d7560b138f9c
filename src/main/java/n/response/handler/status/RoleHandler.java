/*
 * Recognises an unauthorized response whose error message is exactly not_device_role and reports
 * it as an authorization failure for the wrong role. It shares the unauthorized code with the
 * disabled-user, new-device and invalid-token checkers, which differ only in the message or type
 * they look for.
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

public class RoleHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
		
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		if (!matcher.accept(r)) {
			return false;
		}
		
		// A null message counts as no match.
		if (r.getError().message() == null) {
			return false;
		}
		
		// Only an exact match counts, so the chain moves on for any other unauthorized message.
		return "not_device_role".equals(r.getError().message());
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		if (matcher.accept(response)) {
			// Status alone is rechecked here, so calling handle directly on any unauthorized
			// response throws the role error.
			throw new NetworkAuthorizationException(NetworkErrorType.AUTH_UNAUTHORIZED_ROLE, response);
		}
		
		return false;
	}

//----------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public int errorCode() {
		return HttpErrorCodes.UNAUTHORIZED;
	}
	
}

//----------------------------------------------------------------------------------------------------------------------------------
