/*
 * Checks that AdapterProcessor returns what an AdapterJob's adapt makes of the input. It also
 * checks that an exception from adapt becomes ProcessorException, and that a job which is not an
 * AdapterJob is rejected with the same exception.
 */
package lt.telnolor.sync_abs.core.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import app.logging.NoOpLogger;
import lt.telnolor.sync_abs.FakeJob;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

import org.junit.Test;

public class AdapterProcessorTest {

    private final AdapterProcessor processor = new AdapterProcessor(new NoOpLogger());

    /** Adapts a downloaded count into the text a later step stores. */
    static class CountJob extends FakeJob implements AdapterJob<Integer, String> {
        CountJob() { super("count", 0); }

        @Override public String adapt(int sessionId, Integer value) {
            // A negative count throws, which the second test expects to surface as
            // ProcessorException.
            if (value < 0) throw new IllegalStateException("negative");
            return "items: " + value;
        }
    }

    @Test
    public void adapterJobTurnsInputIntoOutput() throws Exception {
        assertEquals("items: 3", processor.process(1, new CountJob(), 3));
        // Null must give null; passing null to adapt would fail when value is unboxed for the
        // comparison.
        assertNull(processor.process(1, new CountJob(), null));
    }

    @Test(expected = ProcessorException.class)
    public void failingAdaptBecomesProcessorException() throws Exception {
        processor.process(1, new CountJob(), -1);
    }

    @Test(expected = ProcessorException.class)
    public void jobThatCannotAdaptIsRejected() throws Exception {
        processor.process(1, new FakeJob("plain", 0), 3);
    }
}
