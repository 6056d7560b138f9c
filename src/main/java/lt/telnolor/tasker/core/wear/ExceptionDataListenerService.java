package lt.telnolor.tasker.core.wear;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Receives crash reports that the watch app puts under {@link #EXCEPTION_PATH} and hands each
 * exception, with the device details in its data map, to {@link WearExceptionHandler}.
 */
public class ExceptionDataListenerService extends WearableListenerService {

    public static final String EXCEPTION_PATH = "/exceptions";
    public static final String KEY_EXCEPTION = "exception";

    @Inject
    DelegatingLogger logger;

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentFactory.getComponent(this).injectExceptionDataListenerService(this);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        WearExceptionHandler handler = new WearExceptionHandler(logger);
        for (DataEvent event : dataEvents) {
            // Deleted items and other paths carry no report.
            if (event.getType() != DataEvent.TYPE_CHANGED
                    || !EXCEPTION_PATH.equals(event.getDataItem().getUri().getPath())) {
                continue;
            }
            DataMap map = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
            handler.logError(readThrowable(map.getByteArray(KEY_EXCEPTION)), map);
        }
    }

    /**
     * The watch sends the Throwable in Java serialized form; only the classes a Throwable is made of
     * (exceptions, their stack trace and the list of suppressed ones) are read. Anything unreadable
     * is reported as a plain exception so the device details are still logged.
     */
    private static Throwable readThrowable(byte[] bytes) {
        if (bytes == null) {
            return new Exception("Wear exception without details");
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class<?> type = super.resolveClass(desc);
                if (Throwable.class.isAssignableFrom(type) || type == StackTraceElement.class || type == StackTraceElement[].class
                        || type == ArrayList.class || type == Collections.emptyList().getClass()) {
                    return type;
                }
                throw new InvalidClassException(desc.getName(), "not part of a Throwable");
            }
        }) {
            return (Throwable) in.readObject();
        } catch (Exception e) {
            return new Exception("Unreadable wear exception", e);
        }
    }
}
