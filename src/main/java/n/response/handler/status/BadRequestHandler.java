/*
 * Claims any response whose status matches the bad-request code and turns it into a general
 * bad-request exception. shouldRetry and handle both test the same code filter, built once from
 * errorCode() when the instance is created. In a chain, handle is only reached after a match, so
 * it then always throws.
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

public class BadRequestHandler implements ResponseChecker{

//----------------------------------------------------------------------------------------------------------------------------------	
		
	ResponseFilter matcher = new ErrorCodeFilter(errorCode());
	
//----------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public boolean shouldRetry(final NetworkResponse r) {
		
		// The error body is not checked, so any bad-request response matches and more specific
		// bad-request checkers must run earlier in a chain.
		if (!matcher.accept(r)) {
			return false;
		}
		
		// in general "bad request" means that the endpoint is OK 
		// however the input data, or query parameters are not good.
		
		return true;
	}

	@Override
	public boolean handle(final NetworkResponse response) 
			throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException {
		
		if (matcher.accept(response)) {
			throw new NetworkGeneralException(NetworkErrorType.GENERAL_BAD_REQUEST, response);
		}
		
		// Reached only when handle is called directly on a response the filter rejects, such as
		// one with another status.
		return false;
	}

//----------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public int errorCode() {
		return HttpErrorCodes.BAD_REQUEST;
	}
	
//----------------------------------------------------------------------------------------------------------------------------------


}
