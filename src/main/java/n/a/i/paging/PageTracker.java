/*
 * Keeps a current and a next page number, both starting at 1. onResult records the next page from
 * a pageable NetworkResponse, advancePage makes that page current, and hasNextPage is true while
 * current is below next.
 */
package n.a.i.paging;

import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.Paging;

import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;

/**
 * Provides a way to advance through pages from an API.
 */
public class PageTracker implements Paging {
    int currentPage = 1;
    int nextPage = 1;

    @Override
    public boolean hasNextPage() {
        return currentPage < nextPage;
    }

    @Override
    public void onResult(Class<? extends Processor> sourceClass, Object result) {
        if (sourceClass == null) {
            return;
        }
        // isAssignableFrom holds when sourceClass is NetworkResponseProcessor or one of its
        // supertypes; results from other processors are ignored.
        if (!sourceClass.isAssignableFrom(NetworkResponseProcessor.class)) {
            return;
        }

        if (result == null) {
            return;
        }
        if (!(result instanceof NetworkResponse)) {
            return;
        }

        NetworkEntity entity = ((NetworkResponse) result).entity();
        if (!(entity instanceof PageableEntity)) {
            return;
        }

        // Starting at 1 and 1, a response reporting page 2 makes hasNextPage true. advancePage
        // then sets current to 2, and a later report of 2 makes it false.
        nextPage = ((PageableEntity) entity).getNextPage();
    }

    @Override
    public void advancePage(Class<? extends Processor> sourceClass) {
        if (sourceClass == null) {
            return;
        }
        if (!sourceClass.isAssignableFrom(NetworkResponseProcessor.class)) {
            return;
        }
        currentPage = nextPage;
    }

    @Override
    public int getNextPage() {
        return nextPage;
    }
}
