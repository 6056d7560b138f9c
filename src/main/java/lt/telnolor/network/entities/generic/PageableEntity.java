/*
 * Holds one page of items that Jackson reads from the items, next_page and next_page_number keys,
 * plus whether another page follows and its number.
 */
package lt.telnolor.network.entities.generic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import app.network.api.NetworkEntity;

/**
 *<code>
 {
 "items": [...],
 "next_page": true/false,
 "next_page_number": int
 }
 </code>
 */
public class PageableEntity<EntityType> implements NetworkEntity {
    @JsonProperty("items")
    List<EntityType> items;

    @JsonProperty("next_page")
    boolean nextPage;

    @JsonProperty("next_page_number")
    int nextPageNumber;

    public List<EntityType> getItems() {
        return items;
    }

    /**
     * Returns the next page number, not the boolean flag; isNextPage reports whether a next page
     * exists.
     */
    public int getNextPage() {
        return nextPageNumber;
    }

    public boolean isNextPage() {
        return nextPage;
    }
}
