package app.network.api;

import java.util.Map;

import app.network.wrap.ApiWrapper;

/**
 * Builds the call object for an entity class; may throw IllegalArgumentException for unsupported
 * input.
 */
public interface Translator<ApiServiceType extends ApiWrapper, ReturnType> {

    /**
     * Takes endpoint REST service and prepares call to it with config from entity
     * @param apiService prepared service
     */
    ReturnType translate(ApiServiceType apiService, Class<? extends NetworkEntity> networkEntityClass, Map<String, Object> parameters) throws IllegalArgumentException;
}
