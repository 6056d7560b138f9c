/*
 * Builds an error response from a status code and a JSON error body, parsing the body into
 * ApiError with one shared Jackson mapper.
 */
package app.network.response.body;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import app.network.api.NetworkResponse;
import lt.telnolor.network.response_converter.entities.ApiError;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;

public class JsonResponseParser {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static NetworkResponse buildResult(final int responseCode, final String responseData) {
        // The error type is left null; parseJson may also yield a null ApiError.
        return new BasicNetworkResponse.Builder().withError(responseCode, parseJson(responseData), null);
    }

    static ApiError parseJson(final String responseData) {
        // Null input and unparsable JSON both return null.
        if (responseData == null) return null;
        try {
            return MAPPER.readValue(responseData, ApiError.class);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
