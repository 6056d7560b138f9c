/*
 * Claims every response with the too-many-requests status and turns it into a general exception of
 * that type. Like NotFoundHandler, it reads no error body. The code filter, built once from
 * errorCode() when the object is created, is the only test in both methods.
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

public class TooManyRequestsHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
	
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		// Other statuses return false so a chain can move to its next checker.
		if (!matcher.accept(r)) {
			return false;
		}
		
		return true;
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		if (matcher.accept(response)) {
			// After a true shouldRetry this always throws, so once this checker claims a response
			// the chain ends in this exception.
			throw new NetworkGeneralException(NetworkErrorType.GENERAL_TOO_MANY_REQUESTS, response);
		}
		
		// Only reached when handle is called directly on a response with another status.
		return false;
	}

//----------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public int errorCode() {
		return HttpErrorCodes.TOO_MANY_REQUESTS;
	}
	
//----------------------------------------------------------------------------------------------------------------------------------

}
