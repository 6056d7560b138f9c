/*
 * Configures a Jackson ObjectMapper for the app's JSON: java.util.Date values use the pattern in
 * DATE_FORMAT, null properties are left out, and ThreeTen backport time types are supported. A
 * custom module adds the app's TaskerJsonSerializer and an OffsetDateTime deserializer that first
 * tries ISO offset timestamps and epoch numbers, then falls back to DATE_FORMAT text.
 */
package lt.telnolor.tasker.core.sync2;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.threetenbp.ThreeTenModule;
import com.fasterxml.jackson.datatype.threetenbp.deser.InstantDeserializer;
import com.fasterxml.jackson.datatype.threetenbp.function.BiFunction;
import com.fasterxml.jackson.datatype.threetenbp.function.Function;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import lt.telnolor.tasker.core.TaskerJsonSerializer;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.temporal.TemporalAccessor;

public class TaskerObjectMapper extends ObjectMapper {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    public TaskerObjectMapper() {
        // Locale.US keeps digits and symbols independent of the device locale.
        SimpleDateFormat dateFormat =
            new SimpleDateFormat(DATE_FORMAT, Locale.US);
        this.setDateFormat(dateFormat);
        setSerializationInclusion(JsonInclude.Include.NON_NULL);

        // Registered before TaskerJsonModule; Jackson gives later-registered modules precedence,
        // so the custom OffsetDateTime deserializer takes priority over ThreeTenModule's.
        registerModule(new ThreeTenModule());
        registerModule(new TaskerJsonModule());
    }

    static class TaskerJsonModule extends SimpleModule {
        public TaskerJsonModule() {
            addSerializer(new TaskerJsonSerializer());
            addDeserializer(OffsetDateTime.class, new InstantJsonDeserializer());
        }
    }

    static class InstantJsonDeserializer
            extends InstantDeserializer<OffsetDateTime> {
        /**
         * Same pattern as DATE_FORMAT; its Z accepts offsets without a colon such as +0200, which
         * ISO_OFFSET_DATE_TIME does not accept, as it expects +02:00.
         */
        private DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DATE_FORMAT);

        protected InstantJsonDeserializer() {
            super(OffsetDateTime.class, DateTimeFormatter.ISO_OFFSET_DATE_TIME,
                    new Function<TemporalAccessor, OffsetDateTime>() {
                        @Override
                        public OffsetDateTime apply(TemporalAccessor temporal) {
                            return OffsetDateTime.from(temporal);
                        }
                    }, new Function<FromIntegerArguments, OffsetDateTime>() {
                        @Override
                        public OffsetDateTime apply(FromIntegerArguments arguments) {
                            // Whole numbers are read as milliseconds since the epoch: 1500 becomes
                            // 1.5 seconds after it, in the context's zone.
                            return OffsetDateTime.ofInstant(Instant.ofEpochMilli(arguments.value), arguments.zoneId);
                        }
                    }, new Function<FromDecimalArguments, OffsetDateTime>() {
                        @Override
                        public OffsetDateTime apply(FromDecimalArguments arguments) {
                            // Decimals are seconds plus nanoseconds: integer 1 with fraction
                            // 500000000 also gives 1.5 seconds.
                            return OffsetDateTime.ofInstant(Instant.ofEpochSecond(arguments.integer, arguments.fraction), arguments.zoneId);
                        }
                    }, new BiFunction<OffsetDateTime, ZoneId, OffsetDateTime>() {
                        @Override
                        public OffsetDateTime apply(OffsetDateTime value, ZoneId zoneId) {
                            // Keeps the same instant and switches to the offset the zone has at
                            // the value's local date-time.
                            return value.withOffsetSameInstant(zoneId.getRules().getOffset(value.toLocalDateTime()));}
                    },
                    true // yes, replace zero offset with Z
            );
        }

        /**
         * Only an IOException triggers the DATE_FORMAT attempt; if that also throws
         * DateTimeParseException, the first exception is attached as suppressed, the stack trace
         * is printed and null is returned, so callers must accept null. Other runtime exceptions
         * propagate unchanged.
         */
        @Override public OffsetDateTime deserialize(JsonParser parser,
                DeserializationContext context) throws IOException, JsonProcessingException {
            try {
                return super.deserialize(parser, context);
            } catch (IOException e) {
                // Fall back to the custom date pattern when the default parsing fails
                try {
                    return OffsetDateTime.parse(parser.getText(), formatter);
                } catch (DateTimeParseException e1) {
                    e1.addSuppressed(e);
                    e1.printStackTrace();
                }
            }
            return null;
        }
    }
}
