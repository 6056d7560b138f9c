/*
 * Maps one route of a Google Directions JSON response through Jackson into plain beans. The route
 * holds a summary, an array of legs and the overview polyline, and each leg nests its distance,
 * duration, addresses and start and end points. Every class ignores unknown keys, so extra fields
 * in the response don't break parsing. Every class is Serializable, so a whole route can be
 * written with Java serialization, nested parts included. A key missing from the JSON leaves its
 * field at the default: null for objects, strings and arrays, and 0.0 for coordinates.
 */
package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One route of a Google Directions response: its summary, its legs (one per pair of consecutive
 * stops) and the encoded polyline of the whole route. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteModel implements Serializable {

    @JsonProperty("summary")
    private String summary;

    /**
     * Stays null when the JSON has no legs key, so callers must check it before iterating.
     */
    @JsonProperty("legs")
    private Legs[] legs;

    /**
     * Null when the key is missing; otherwise its points string carries the line of the whole
     * route.
     */
    @JsonProperty("overview_polyline")
    private OverviewPolyline overviewPolyline;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Legs[] getLegs() {
        return legs;
    }

    public void setLegs(Legs[] legs) {
        this.legs = legs;
    }

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(OverviewPolyline overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing legs array instead of throwing, and prints
        // each leg through its own toString.
        return "RouteModel{summary='" + summary + '\'' + ", legs=" + Arrays.toString(legs)
                + ", overviewPolyline=" + overviewPolyline + '}';
    }

    /**
     * The route line, encoded in Google's polyline format.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OverviewPolyline implements Serializable {

        /**
         * Kept exactly as received, still in the encoded form.
         */
        @JsonProperty("points")
        private String points;

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        @Override
        public String toString() {
            // Prints the whole encoded string, which can be long for a long route.
            return "OverviewPolyline{points='" + points + "'}";
        }
    }

    /**
     * One leg of the route. Distance values are in meters and duration values in seconds.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Legs implements Serializable {

        /**
         * Null when the leg has no distance key; the same holds for every other object field of
         * the leg.
         */
        @JsonProperty("distance")
        private Distance distance;

        @JsonProperty("duration")
        private Duration duration;

        @JsonProperty("start_address")
        private String startAddress;

        @JsonProperty("end_address")
        private String endAddress;

        @JsonProperty("start_location")
        private Location startLocation;

        @JsonProperty("end_location")
        private Location endLocation;

        public Distance getDistance() {
            return distance;
        }

        public void setDistance(Distance distance) {
            this.distance = distance;
        }

        public Duration getDuration() {
            return duration;
        }

        public void setDuration(Duration duration) {
            this.duration = duration;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public Location getStartLocation() {
            return startLocation;
        }

        public void setStartLocation(Location startLocation) {
            this.startLocation = startLocation;
        }

        public Location getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(Location endLocation) {
            this.endLocation = endLocation;
        }

        @Override
        public String toString() {
            return "Legs{distance=" + distance + ", duration=" + duration + ", startAddress='"
                    + startAddress + "', endAddress='" + endAddress + "', startLocation="
                    + startLocation + ", endLocation=" + endLocation + '}';
        }

        /**
         * Distance of a leg: text for display, value in meters.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Distance implements Serializable {

            @JsonProperty("text")
            private String text;

            /**
             * Held as a String although the service sends a number. Jackson's default scalar
             * coercion turns a JSON number such as 1234 into "1234", so callers must parse it
             * before doing arithmetic with the meters.
             */
            @JsonProperty("value")
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return "Distance{text='" + text + "', value='" + value + "'}";
            }
        }

        /**
         * Duration of a leg: text for display, value in seconds.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Duration implements Serializable {

            @JsonProperty("text")
            private String text;

            /**
             * A String for the same reason as Distance.value; for example, 3600 arrives as "3600"
             * seconds.
             */
            @JsonProperty("value")
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return "Duration{text='" + text + "', value='" + value + "'}";
            }
        }

        /**
         * A point of a leg in degrees.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Location implements Serializable {

            /**
             * Primitive doubles, so a missing lat or lng reads as 0.0 rather than null. That value
             * is a real point on the equator and can't be told apart from a genuine coordinate.
             */
            @JsonProperty("lat")
            private double lat;

            @JsonProperty("lng")
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            @Override
            public String toString() {
                return "Location{lat=" + lat + ", lng=" + lng + '}';
            }
        }
    }
}
