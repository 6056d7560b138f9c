/*
 * Matches every forbidden-status response and, by default, turns it into a general forbidden
 * authorization exception. A subclass can override isForbiddenAllowed so that handle returns true
 * instead, and a chain hands that value back from validate as its result. The status filter is
 * fixed at construction from errorCode().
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

public class ForbiddenHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
	
	// 403 means forbidden.
	
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		if (!matcher.accept(r)) {
			return false;
		}
		
		return true;
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		// Non-matching responses return false before the allow check, so the override only affects
		// forbidden responses.
		if (!matcher.accept(response)) {
			return false;
		}
		
		if (isForbiddenAllowed() == false) {
			throw new NetworkAuthorizationException(NetworkErrorType.AUTH_FORBIDDEN_GENERAL, response);
		} else {
			return true;
		}
	}
	
	// Subclasses may return true to accept forbidden responses instead of throwing.
	protected boolean isForbiddenAllowed() {
		// With this default, every forbidden response that reaches handle ends in an exception.
		return false;
	}

//----------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public int errorCode() {
		return HttpErrorCodes.FORBIDDEN;
	}
	
//----------------------------------------------------------------------------------------------------------------------------------

}
