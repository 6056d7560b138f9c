package lt.telnolor.tasker.testing;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.inject.Inject;

import app.di.component.AppComponent;
import lt.telnolor.tasker.core.android.ImageLoaderConfig;

/**
 * The real app component (AppComponentImpl) is not in the build yet. This application answers the
 * component lookup (AppComponentFactory.getComponent) with one whose inject methods fill the
 * target's @Inject fields: with the first object a test provided that fits, else with what the
 * test's maker makes, else with a new instance of the field's class built the same way from its
 * public constructor. Use with @Config(application = InjectingApp.class). It also sets up what
 * TaskerApplication.onCreate (not in the build yet) sets up that the tested jobs use.
 */
public class InjectingApp extends Application {

    private static final List<Object> objects = new ArrayList<>();
    private static Function<Class<?>, Object> maker;

    /** Adds to what was provided since the test's application was created. */
    public static void provide(Object... provided) {
        for (Object o : provided) objects.add(o);
    }

    /** Makes what nothing provided fits (null when it cannot). */
    public static void provideBy(Function<Class<?>, Object> made) {
        maker = made;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        objects.clear();
        maker = null;
        objects.add(this);
        ImageLoaderConfig.initImageLoader(this);
    }

    @Override
    public Object getSystemService(String name) {
        if (!AppComponent.COMPONENT_NAME.equals(name)) return super.getSystemService(name);
        return Proxy.newProxyInstance(getClassLoader(), new Class<?>[] {AppComponent.class}, (proxy, method, args) -> {
            if (!method.getName().startsWith("inject") || args == null || args.length != 1) {
                throw new UnsupportedOperationException(method.getName());
            }
            for (Class<?> c = args[0].getClass(); c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class)) {
                        field.setAccessible(true);
                        field.set(args[0], resolve(field.getType(), 0));
                    }
                }
            }
            return null;
        });
    }

    private static Object resolve(Class<?> type, int depth) throws Exception {
        for (Object o : objects) {
            if (type.isInstance(o)) return o;
        }
        Object made = maker == null ? null : maker.apply(type);
        if (made == null && depth < 4 && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            for (Constructor<?> c : type.getConstructors()) {
                Object[] args = new Object[c.getParameterCount()];
                for (int i = 0; i < args.length; i++) args[i] = resolve(c.getParameterTypes()[i], depth + 1);
                made = c.newInstance(args);
                break;
            }
        }
        if (made == null) throw new IllegalStateException("nothing to inject as " + type.getName());
        objects.add(made);
        return made;
    }
}
