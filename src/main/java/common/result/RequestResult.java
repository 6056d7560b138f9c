package common.result;

/**
 * Outcome of a data request: the data found (which may be none) or the error that stopped it.
 */
public final class RequestResult<T> {

    private final T data;
    private final Throwable error;

    private RequestResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> RequestResult<T> success(T data) {
        // success(null) behaves like empty(): no data and no error.
        return new RequestResult<>(data, null);
    }

    /**
     * The request went through but found nothing.
     */
    public static <T> RequestResult<T> empty() {
        return new RequestResult<>(null, null);
    }

    public static <T> RequestResult<T> failure(Throwable error) {
        // A failure carries no data, so hasData is false.
        return new RequestResult<>(null, error);
    }

    /**
     * True when the request ended without an error, even if it found nothing.
     */
    public boolean isSuccess() {
        // empty() counts as success too; check hasData before getData.
        return error == null;
    }

    public boolean hasData() {
        return data != null;
    }

    public T getData() {
        return data;
    }
}
