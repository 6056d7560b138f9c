/*
 * Holds one route result on top of RouteModel together with the ordered waypoint list it was
 * requested for, plus UI flags and cached totals. A route is built either from two endpoint
 * entities or, through the summary constructors, as a manual entry that carries a fixed distance
 * text. Totals are filled by calculateDistance and calculateDuration from the legs held by the
 * parent class. writeState and readState encode the fields in one fixed order, and both must be
 * kept in step.
 */
package lt.telnolor.tasker.core.models.route;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.models.core.RouteModel;

/**
 * Model represents extended {@link lt.telnolor.tasker.core.models.core.RouteModel} that holds information about locations that route has been queried with
 */
public class ExtendedRouteModel extends RouteModel implements Serializable {

    /**
     * Whether this route is selected
     */
    private boolean selected;

    /**
     * Whether this route was added manually
     */
    private boolean manual = false;

    /**
     * Only the private summary constructor can pass a value other than this default, and the
     * public summary constructor still passes true.
     */
    private boolean editable = true;

    /**
     * Is route is in loading state
     */
    private boolean loading;

    /**
     * Total route distance
     */
    private int distance;

    /**
     * Total route duration
     */
    private double duration = 0;

    /**
     * Predefined route distance that is manually set
     */
    private String predefinedDistance;

    /**
     * Both choice types are only stored, printed and serialized here, and nothing in this class
     * reads their meaning.
     */
    private int fromChoiceType;
    private int toChoiceType;

    /**
     * Locations that this route should go through
     */
    private List<RouteLocationEntity> locations = new ArrayList<>();

    public ExtendedRouteModel() {
    }

    /**
     * Start and end become the first and last entries, so getStartLocation and getEndLocation
     * return them, and manual stays false.
     */
    public ExtendedRouteModel(RouteLocationEntity start, RouteLocationEntity end) {
        this.manual = false;
        locations.add(start);
        locations.add(end);
    }

    /**
     * Summary-only routes start with no locations and are always marked manual, and the predefined
     * distance text takes the place of a computed one.
     */
    private ExtendedRouteModel(String summary, boolean editable, final String predefinedDistance) {
        setSummary(summary);
        this.manual = true;
        this.editable = editable;
        this.predefinedDistance = predefinedDistance;
    }

    public ExtendedRouteModel(String summary) {
        this(summary, true, null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Deprecated
    public int getDistance2() {
        return distance;
    }

    /**
     * Update distance from the first leg of {@link lt.telnolor.tasker.core.models.core.RouteModel}
     */
    @Deprecated
    public void updateDistance(){
        try{
            // Only the first leg is read, so a multi-leg route yields just that leg's distance. A
            // null or empty legs array is caught below and leaves distance unchanged.
            if ((getLegs() != null) && (getLegs()[0] != null) && (getLegs()[0].getDistance() != null) && (getLegs()[0].getDistance().getValue() != null))
                distance = Integer.parseInt(getLegs()[0].getDistance().getValue());
        } catch ( NumberFormatException e ){
            e.printStackTrace();
        } catch ( Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * @see #updateDuration()
     * @return stored route duration
     */
    @Deprecated
    public double getDuration2() {
        return duration;
    }

    /**
     * Update route duration in minutes from the first leg
     *
     * @return always 0
     */
    @Deprecated
    public double updateDuration() {
        try{
            // Same first-leg rule as updateDistance. The parsed value is divided by 60, so "1800"
            // becomes 30.0, and any failure keeps the old duration.
            if ((getLegs() != null) && (getLegs()[0] != null) && (getLegs()[0].getDuration() != null) && (getLegs()[0].getDuration().getValue() != null))
                duration = Double.parseDouble(getLegs()[0].getDuration().getValue()) / 60;
        } catch ( NumberFormatException e ){
            e.printStackTrace();
        } catch ( Exception e ){
            e.printStackTrace();
        }
        return 0;
    }

    public RouteLocationEntity getEndLocation() {
        // A list with a single location also returns null here, because an end is only given when
        // there are at least two entries.
        if (locations.size() > 1) {
            return locations.get(locations.size() - 1);
        }

        return null;
    }

    public int getFromChoiceType() {
        return fromChoiceType;
    }

    public List<RouteLocationEntity> getLocations() {
        return locations;
    }

    public String getPredefinedDistance() {
        return predefinedDistance;
    }

    public RouteLocationEntity getStartLocation() {
        if (locations.size() > 1) {
            return locations.get(0);
        }

        return null;
    }

    public int getToChoiceType() {
        return toChoiceType;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isManual() {
        return manual;
    }

    /**
     * Sums every leg, so legs of "1200" and "800" give 2000. Unlike updateDistance it has no
     * guards: null legs, a null value or non-numeric text throw to the caller.
     */
    public void calculateDistance() {
        Legs[] legses = getLegs();
        int distance = 0;
        for (Legs leg : legses)
            distance += Integer.parseInt(leg.getDistance().getValue());
        setDistance(distance);
    }

    /**
     * Adds the raw leg values without the division by 60 that updateDuration applies, so "600" and
     * "300" give 900.0.
     */
    public void calculateDuration() {
        Legs[] legses = getLegs();
        double duration = 0;
        for (Legs leg : legses)
            duration += Double.parseDouble(leg.getDuration().getValue());
        setDuration(duration);
    }

    public void setDistance(Integer distance) {
        // A null distance is stored as 0 because the field is a primitive int.
        if (distance == null)
            this.distance = 0;
        else
            this.distance = distance;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEndAddress(String address) {
        // Both address setters write into the entity objects themselves, so every holder of the
        // same list sees the new caption.
        if (locations.size() > 1) {
            locations.get(locations.size() - 1).caption = address;
        }
    }

    public void setFromChoiceType(int fromChoiceType) {
        this.fromChoiceType = fromChoiceType;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Keeps the given list instance rather than a copy, and RouteLoader hands one list to all of
     * its routes.
     */
    public void setLocations(List<RouteLocationEntity> locations) {
        this.locations = locations;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setStartAddress(String address) {
        if (locations.size() > 1) {
            locations.get(0).caption = address;
        }
    }

    public void setToChoiceType(int toChoiceType) {
        this.toChoiceType = toChoiceType;
    }

    @Override
    public String toString() {
        return "ExtendedRouteModel{" +
                "mLocations=" + locations +
                ", isSelected=" + selected +
                ", isManual=" + manual +
                ", isEditable=" + editable +
                ", isLoading=" + loading +
                ", distance=" + distance +
                ", mDuration=" + duration +
                ", mPredefinedDistance='" + predefinedDistance + '\'' +
                ", fromChoiceType=" + fromChoiceType +
                ", toChoiceType=" + toChoiceType +
                ", parent= " + super.toString() + "}";
    }


    /**
     * The field order here must match readState exactly. predefinedDistance is preceded by a 1 or
     * 0 flag so that a null is never written as an object, and the locations are preceded by their
     * count.
     */
    private void writeState(ObjectOutputStream out) throws IOException {
        out.writeBoolean(selected);
        out.writeBoolean(manual);
        out.writeBoolean(editable);
        out.writeBoolean(loading);
        out.writeInt(distance);
        out.writeDouble(duration);
        out.writeInt(predefinedDistance != null ? 1 : 0);
        if (predefinedDistance != null)
            out.writeObject(predefinedDistance);

        out.writeInt(locations.size());
        for(RouteLocationEntity location : locations) {
            out.writeObject(location);
        }

        out.writeInt(fromChoiceType);
        out.writeInt(toChoiceType);
    }

    /**
     * Reads in the same order that writeState writes. A fresh ArrayList replaces locations, and
     * predefinedDistance is left untouched when the flag is not 1.
     */
    private void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        selected = in.readBoolean();
        manual = in.readBoolean();
        editable = in.readBoolean();
        loading = in.readBoolean();
        distance = in.readInt();
        duration = in.readDouble();
        if (in.readInt() == 1)
            predefinedDistance = (String) in.readObject();
        int counter = in.readInt();
        locations = new ArrayList<>();
        for(int i = 0; i < counter; ++i) {
            locations.add((RouteLocationEntity) in.readObject());
        }

        fromChoiceType = in.readInt();
        toChoiceType = in.readInt();
    }
}
