package lt.telnolor.sync_abs.runtime;

/**
 * Interface for pluggable executor decorators. A decorator has to
 * decide if it needs to explicitly modify the result or only accept
 * it on another place.
 *
 * @param <ExecutableT> executable
 */
public interface ExecutableFilter<ExecutableT> {

    /**
     * If true, executable will be accepted as is. Otherwise it would
     * be passed for further transformation.
     *
     * @param result Result of executable
     * @return true if accept, false if not
     */
    boolean accepts(ExecutableT result);

    /**
     * Transforms executable to another worker
     *
     * @param transformed Executable that has been not accepted
     * @return Transformed worker
     */
    ExecutableT transform(ExecutableT transformed);
}
