package lt.telnolor.sync_abs.sync2.exceptions;

/**
 * A processor could not finish its step; the chain stops and reports it, without crashing.
 */
public class ProcessorException extends Exception {

  public ProcessorException(String message) {
    super(message);
  }

  public ProcessorException(String message, Throwable cause) {
    super(message, cause);
  }

  public ProcessorException(Throwable cause) {
    super(cause);
  }
}
