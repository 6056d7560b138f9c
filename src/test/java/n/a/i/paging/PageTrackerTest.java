/*
 * Feeds PageTracker processor results and checks when it reports a next page. Only a
 * NetworkResponseProcessor result carrying a PageableEntity with next_page set turns paging on,
 * and getNextPage returns the page number announced. advancePage for that processor turns paging
 * off again.
 */
package n.a.i.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;

import org.junit.Test;

public class PageTrackerTest {

    private final PageTracker pager = new PageTracker();

    /**
     * Wraps a JSON page body in a 200 response, so onResult sees a real PageableEntity.
     */
    private static NetworkResponse page(String json) throws Exception {
        PageableEntity entity = new ObjectMapper().readValue(json, PageableEntity.class);
        return new BasicNetworkResponse.Builder().withEntity(200, entity, "http/1.1");
    }

    @Test
    public void networkResultAnnouncingNextPageIsFollowedOnce() throws Exception {
        assertFalse(pager.hasNextPage());

        pager.onResult(NetworkResponseProcessor.class,
                page("{\"items\":[],\"next_page\":true,\"next_page_number\":2}"));
        assertTrue(pager.hasNextPage());
        assertEquals(2, pager.getNextPage());

        // Advancing uses up the announced page; with no fresh result no further page is reported,
        // so each announcement is followed only once.
        pager.advancePage(NetworkResponseProcessor.class);
        assertFalse(pager.hasNextPage());
    }

    @Test
    public void resultsOfOtherProcessorsDoNotMovePaging() throws Exception {
        // The same announcement coming from EnqueueProcessor is ignored.
        pager.onResult(EnqueueProcessor.class,
                page("{\"items\":[],\"next_page\":true,\"next_page_number\":2}"));
        // A result that is not a NetworkResponse is ignored and does not throw.
        pager.onResult(NetworkResponseProcessor.class, "not a response");

        assertFalse(pager.hasNextPage());
    }
}
