package lt.telnolor.tasker.core.models.core.plan.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * One row of a distance matrix: the elements from one origin to each destination, in the order of
 * the destinations.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistanceMatrixRows {

    private ArrayList<DistanceMatrixElement> elementsArrayList;

    @JsonProperty("elements")
    public ArrayList<DistanceMatrixElement> getElementsArrayList() {
        return elementsArrayList;
    }

    @JsonProperty("elements")
    public void setElementsArrayList(ArrayList<DistanceMatrixElement> elementsArrayList) {
        this.elementsArrayList = elementsArrayList;
    }
}
