/*
 * Units for showing and entering distances that are held in whole meters. Each constant formats
 * meters to one decimal in its own unit and parses typed text back to meters. Jackson reads and
 * writes a constant by its name.
 */
package lt.telnolor.tasker.core.utils.units;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum DistanceUnit implements DistanceFormatter, DistanceParser {

    km {

        @Override
        public String formatDistance(Integer valueMeters) {
            if (valueMeters == null) {
                return "";
            }
            // 1449 m gives 1.449, shown as "1.4"; null gives an empty string.
            return String.format(Locale.US, "%.1f", valueMeters / 1000.0);
        }

        @Override
        public Integer parseDistance(@NonNull String distanceStr) {
            if (distanceStr.isEmpty()) {
                return 0;
            }

            double distance;
            try {
                distance = Double.parseDouble(distanceStr);
            } catch (NumberFormatException e) {
                // Unparseable text such as "abc" is treated as 0, the same as empty text.
                distance = 0;
            }

            // The fraction is cut off, not rounded: "1.25" gives 1250, and "0.0004" gives 0.
            return Double.valueOf(distance * 1000).intValue();
        }
    },

    mi {

        @Override
        public String formatDistance(Integer valueMeters) {
            if (valueMeters == null) {
                return "";
            }
            return String.format(Locale.US, "%.1f", valueMeters * METERS_TO_MILES);
        }

        @Override
        public Integer parseDistance(@NonNull String distanceStr) {
            if (distanceStr.isEmpty()) {
                return 0;
            }

            double distance;
            try {
                distance = Double.parseDouble(distanceStr);
            } catch (NumberFormatException e) {
                distance = 0;
            }

            // Rounded to the nearest meter: "2" gives 3218.68, stored as 3219.
            return (int)Math.round(distance * MILES_TO_METERS);
        }
    };


    static Double METERS_TO_MILES = 0.00062137;
    static Double MILES_TO_METERS = 1609.34;

    @JsonCreator
    public static DistanceUnit parse(String name) {
        // valueOf is case-sensitive, so any name other than km or mi throws
        // IllegalArgumentException.
        return DistanceUnit.valueOf(name);
    }

    @JsonValue
    public String getValue() {
        return this.name();
    }
}
