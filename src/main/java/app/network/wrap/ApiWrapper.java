/*
 * Holds one non-null API instance and returns that same instance from every get().
 */
package app.network.wrap;

public class ApiWrapper<API> implements ApiProvider<API> {

    API api;

    public ApiWrapper(final API wrapApi) {
        if (wrapApi == null) {
            throw new IllegalArgumentException("wrapApi == null");
        }

        this.api = wrapApi;
    }

    @Override
    public API get() {
        return api;
    }
}
