/*
 * Tells Jackson how to write network entities. Each value must be a BaseEntity, and its map is
 * written as the JSON object in place of the entity's own fields; any other NetworkEntity stops
 * serialization with an error.
 */
package lt.telnolor.tasker.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import app.network.api.NetworkEntity;
import lt.telnolor.tasker.core.models.BaseEntity;

/**
 * The custom json serializer for network entities
 */
public class TaskerJsonSerializer extends JsonSerializer<NetworkEntity> {

    public static final String TAG = "TaskerJsonSerializer";

    @Override
    public void serialize(NetworkEntity value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {

        // The check runs before the cast, so a foreign implementation fails with a
        // JsonProcessingException rather than a ClassCastException.
        if (!(value instanceof BaseEntity)) {
            throw new TaskerEntitySerializationException("INetworkEntity does not extends BaseEntity");
        }

        jgen.writeObject(((BaseEntity) value).getMap());
    }

    @Override
    public Class<NetworkEntity> handledType() {
        return NetworkEntity.class;
    }

	/**
	 * Extends JsonProcessingException so that Jackson callers see the failure as an ordinary
	 * serialization error. As a non-static inner class, each instance holds a reference to the
	 * enclosing serializer.
	 */
	private class TaskerEntitySerializationException extends JsonProcessingException {

		protected TaskerEntitySerializationException(String msg, JsonLocation loc, Throwable rootCause) {
            super(msg, loc, rootCause);
		}

		protected TaskerEntitySerializationException(String msg) {
            super(msg);
		}

		protected TaskerEntitySerializationException(String msg, JsonLocation loc) {
            super(msg, loc);
		}

		protected TaskerEntitySerializationException(String msg, Throwable rootCause) {
            super(msg, rootCause);
		}

		protected TaskerEntitySerializationException(Throwable rootCause) {
            super(rootCause);
		}
	}
}
