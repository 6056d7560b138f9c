/*
 * Runs one job through processors chosen step by step by its JobNode, feeding each processor's
 * output to the next as input. Processors are keyed by getProcessorClass, so a later one with the
 * same class replaces an earlier one. The chain ends, with onComplete sent to the optional
 * listener, when the node names no next class. The first exception also ends it, returning a new
 * JobNode that carries the error.
 */
package lt.telnolor.sync_abs.job;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.logging.Logger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.job.api.JobStore;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.listeners.CompletionListener;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

/**
 * When a job is submitted directly to this processor, it is passed step-by-step, letting each managed processor execute the job. The output is then passed to the next
 */
public class ProcessorChain<T extends Job> implements JobStore {

    private static final String TAG = "c";

    /**
     * process looks processors up by the class the JobNode returns from next.
     */
    Map<Class<? extends Processor>, Processor> processors;

    CompletionListener listener;

    private final Logger logger;

    public ProcessorChain(@NonNull Logger logger, Processor... processors) {
        this.logger = logger;
        this.processors = new HashMap<>();

        // A null array leaves the map empty, so any step the node names fails with a
        // ProcessorException for the missing processor.
        if (processors == null)
            return;

        for (Processor processor : processors) {
            if (processor != null) {
                this.processors.put(processor.getProcessorClass(), processor);
            }
        }
    }


    @Override
    public JobNode process(JobNode jobNode) {
        // A null node is reported to the listener and yields null rather than an error node.
        if (!isValidJob(jobNode)) return null;
        final Job job = jobNode.getJob();
        logger.debug(TAG, "Starting to process " + job);
        // The first processor receives a plain Object, so it needs a null input class or Object as
        // its input class. One declaring String input fails the assignability check on step one.
        Object output = new Object();
        // Counts completed steps and is passed to each processor as its position, starting at 0.
        int chainPos = 0;

        Processor currentProcessor = null;
        Class nextProcessor;
        while (true) {
            nextProcessor = jobNode.next();
            if (isEndOfChain(nextProcessor)) return jobNode;

            currentProcessor = processors.get(nextProcessor);
            try {
                // validateInput returns true or throws, so the loop ends only at end of chain or
                // on an exception.
                if (validateInput(currentProcessor, job, output)) {
                    final long startTime = System.currentTimeMillis();
                    // markVisited runs before process, so it happens even when the processor then
                    // throws.
                    jobNode.markVisited(nextProcessor);
                    output = currentProcessor.process(chainPos, job, output);
                    jobNode.setOutput(currentProcessor.getClass(), output);
                    logger.debug(TAG, "Processor " + currentProcessor + " finished in " + (System.currentTimeMillis() - startTime) + "ms on " + job);
                    chainPos++;
                    continue;
                }
            } catch (ProcessorException processorException) { // non serious processor error
                reportError(processorException);
                logger.errorWithThrowable(TAG, "Processor exception! in job: " + (job == null ? "null" : job.getClass().getSimpleName()) +
                        " in processor: " + (currentProcessor == null ? "null" : currentProcessor.getClass().getSimpleName()), processorException);
                // The new node is built from only the job and the exception; outputs stored on the
                // old node are not passed to it.
                jobNode = new JobNode(job, processorException);
            } catch (Exception e) { // critical error
                // Any other exception, including a RuntimeException from a processor, ends the
                // chain the same way but is logged as critical.
                reportError(e);
                logger.errorWithThrowable(TAG, "Critical exception! in job: " + (job == null ? "null" : job.getClass().getSimpleName()) +
                        " in processor: " + (currentProcessor == null ? "null" : currentProcessor.getClass().getSimpleName()), e);
                jobNode = new JobNode(job, e);

            }
            break;
        }

        return jobNode;
    }

    boolean isEndOfChain(Class<? extends Processor> nextProcessor) {
        if (nextProcessor == null) {
            notifyChainEnd();
            return true;
        }
        return false;
    }

    boolean isValidJob(JobNode jobNode) {
        if (jobNode == null) {
            reportError(new Exception("Error processing: No processable job!"));
            return false;
        }
        return true;
    }


    boolean validateInput(Processor currentProcessor, Job job, Object output) throws ProcessorException {
        if (currentProcessor == null) {
            throw new ProcessorException("Error processing: No available processor!");
        }

        // A processor with a null input class skips both type checks, leaving only isInputValid.
        if (currentProcessor.getInputClass() != null &&
                output == null)
            throw new ProcessorException("Error processing: Input does not match, provided null");

        // isAssignableFrom accepts subclasses: an input class of Number accepts an Integer output.
        if (currentProcessor.getInputClass() != null &&
                output != null &&
                !currentProcessor.getInputClass().isAssignableFrom(output.getClass())) {
            throw new ProcessorException("Error processing: Input does not match between processors!");
        }

        if (!currentProcessor.isInputValid(job, output)) {
            throw new ProcessorException("Error processing: Error validating input!");
        }

        return true;
    }


    @Override
    public void clear() {

    }

    void reportError(Exception e) {
        if (listener != null)
            listener.onError(e);
    }

    void notifyChainEnd() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void setListener(CompletionListener completionListener) {
        this.listener = completionListener;
    }
}
