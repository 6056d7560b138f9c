/*
 * Drives one PageableNetworkJob through the sync pipeline with a fake network step. That step
 * records the page argument of each created call and answers with the next queued server page. The
 * job should keep requesting pages until the server reports no next page, and the test counts the
 * recorded requests.
 */
package app.sync.jobs;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import app.logging.NoOpLogger;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.SyncKeys;
import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.network.response_converter.entities.EmptyNetworkEntity;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.core.queue.SkipNodeFilter;
import lt.telnolor.sync_abs.job.ProcessorChain;
import lt.telnolor.sync_abs.processing.FilteringChildProcessor;
import lt.telnolor.sync_abs.processing.RunnerProcessor;
import network.NetworkJobRunner;

import org.junit.Test;

/**
 * A paged download runs through the sync pipeline once per page and stops after the last one.
 */
public class PageableNetworkJobTest {

    private final List<Object> requestedPages = new ArrayList<>();
    private final List<String> serverPages = new ArrayList<>();

    /**
     * Lets test pages be written as the server's JSON.
     */
    private static PageableEntity page(String json) throws Exception {
        return new ObjectMapper().readValue(json, PageableEntity.class);
    }

    private int downloadPages() {
        NoOpLogger logger = new NoOpLogger();
        PageableNetworkJob<EmptyNetworkEntity> job = new PageableNetworkJob<>(
                (wrapper, entityClass, args) -> {
                    // Records the page argument of each created call; the returned call is never
                    // used, because the runner below ignores it.
                    requestedPages.add(args.get(SyncKeys.PAGE));
                    return null;
                }, EmptyNetworkEntity.class);
        NetworkJobRunner network = new NetworkJobRunner(logger, "https://tasker.example/api/",
                calledJob -> {
                    ((PageableNetworkJob) calledJob).createCall(new ApiWrapper<>(new Object()));
                    try {
                        return new BasicNetworkResponse.Builder().withEntity(200, page(serverPages.remove(0)), "h2");
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                },
                calledJob -> true,
                response -> false);
        // Stands in for the database step that stores each page's items.
        Processor<Object, Object> upserts = new Processor<Object, Object>() {
            @Override public Class<? extends Processor> getProcessorClass() { return n.a.i.jobs.JobProcessor.class; }
            @Override public Class<Object> getInputClass() { return Object.class; }
            @Override public boolean isInputValid(Job nextJob, Object input) { return true; }
            @Override public Object process(int position, Job nextJob, Object input) { return input; }
        };
        // Responses go through NetworkResponseProcessor and then the step below, which returns its
        // input unchanged.
        ProcessorChain chain = new ProcessorChain(logger, new NetworkResponseProcessor(logger, network), upserts);
        // The job is wrapped in a node and run through child processing with SkipNodeFilter, as a
        // sync run does.
        new FilteringChildProcessor(logger, new RunnerProcessor(chain), new SkipNodeFilter()).process(new JobNode(job));
        return requestedPages.size();
    }

    @Test
    public void lastPageRepeatingItsNumberStops() throws Exception {
        serverPages.add("{\"items\":[],\"next_page\":true,\"next_page_number\":2}");
        // The last page repeats page number 2 with next_page false, so after the first page the
        // job asks for page 2 and then stops, giving two requests; a third would hit the empty
        // queue and fail.
        serverPages.add("{\"items\":[],\"next_page\":false,\"next_page_number\":2}");

        assertEquals(2, downloadPages());
    }
}
