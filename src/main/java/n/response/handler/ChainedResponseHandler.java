/*
 * Turns a failed network response into either a result or a typed exception by passing it through
 * an ordered list of status checkers. A null response is rejected as critical, and a successful
 * one returns false at once. The first checker whose shouldRetry accepts the response settles the
 * outcome through its handle call, which in most checkers throws. Responses that no checker claims
 * end in a general handler error.
 */
package n.response.handler;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;

import app.network.api.NetworkResponse;
import app.network.check.ResponseChecker;
import app.network.check.ResponseValidator;

public class ChainedResponseHandler implements ResponseValidator {

//----------------------------------------------------------------------------------------------------------------------------------
	
	final List<ResponseChecker> handlers = new LinkedList<>();
	
//----------------------------------------------------------------------------------------------------------------------------------
	
	public ChainedResponseHandler(final ResponseChecker ... hands) {
		// Nulls are dropped here, and the varargs order is kept; validate tries the checkers in
		// that order.
		for (ResponseChecker e : hands) {
			if (e != null) {
				handlers.add(e);
			}
		}
	}
	
//----------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public boolean validate(final NetworkResponse r) 
			throws NetworkAuthorizationException, NetworkCriticalException, NetworkGeneralException {
		
		if (r == null) {
			throw new NetworkCriticalException(NetworkErrorType.CRITICAL_INVALID_RESPONSE);
		}
		
		if (r.isSuccessful()) {
			return false;
		}
		
		for(ResponseChecker e : handlers) {
			if (e == null) {
				continue;
			}
			// First match wins, so order matters: a BadRequestHandler placed before
			// RefreshTokenExpiredHandler would claim every bad-request response, including an
			// expired refresh token.
			if (e.shouldRetry(r)) {
				return e.handle(r);
			}
		}
		
		// base error handler
		if (r.getError() != null && r.getError().message() != null) {
			// A message, when present, goes into a critical exception; otherwise the whole
			// response is attached to a general one.
			throw new NetworkCriticalException(NetworkErrorType.GENERAL_HANDLER_ERROR, r.getError().message());
		} else {
			throw new NetworkGeneralException(NetworkErrorType.GENERAL_HANDLER_ERROR, r);
		}
	}
	
//----------------------------------------------------------------------------------------------------------------------------------
	
}
