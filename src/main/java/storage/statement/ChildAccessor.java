/*
 * Uses reflection to find a public method whose @NestChild annotation names a given column, then
 * calls it on an instance to read that column's children. findChildMethod stores the matched
 * method; until it succeeds, invokeChild returns null. invokeChild normalises the value into an
 * object array. It treats null, an all-null array or a failing call as no children and returns
 * null.
 */
package storage.statement;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lt.telnolor.database_cp.annotations.NestChild;

public class ChildAccessor {
    final String column;
    NestChild childAnnotation;
    Method childMethod;

    public ChildAccessor(String column) {
        if (column == null) {
            throw new IllegalArgumentException("column == null");
        }
        this.column = column;
    }


    public boolean findChildMethod(Class clazz) {
        if (clazz == null) {
            return false;
        }
        // getMethods includes inherited public methods. The first match in the order it returns
        // wins, and that order is unspecified.
        for (Method method : clazz.getMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof NestChild) {
                    if (column.equals(((NestChild) annotation).column())) {
                        this.childAnnotation = (NestChild) annotation;
                        this.childMethod = method;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Object[] invokeChild(Object instance) {
        if (instance == null) {
            return null;
        }
        if (childMethod == null) {
            return null;
        }
        Object[] child = null;
        try {
            Object call = childMethod.invoke(instance);
            if (call == null) {
                return null;
            }
            if (call.getClass().isArray()) {
                child = (Object[]) call;
            } else {
                // A single non-array value becomes a one-element array, so a child object X gives
                // {X}.
                child = new Object[]{call};
            }
            // An array with no non-null entry, including an empty one, counts as no children.
            if (ArrayUtils.allNull(child)) {
                child = null;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Inaccessible or failing child accessor yields no children.
        }
        return child;


    }

}
