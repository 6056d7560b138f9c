/*
 * Turns one value into another; the converter processor calls it.
 */
package lt.telnolor.sync_abs.core.jobs.contract;

public interface Converter<Input, Output> {

  Output convert(Input value);

}
