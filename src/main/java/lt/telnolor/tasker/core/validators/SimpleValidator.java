package lt.telnolor.tasker.core.validators;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;

/**
 * Base of the validators built from a field annotation. The value type comes from the annotation's
 * valueType(); subclasses set mMessage, the string resource id of their error.
 */
public abstract class SimpleValidator implements Validator {

    protected ValueType mValueType;

    /**
     * Stays 0 until a subclass sets it.
     */
    protected int mMessage;

    public SimpleValidator(Annotation annotation) {
        // Throws IllegalArgumentException when the annotation has no valueType() or it returns
        // null.
        this(readValueType(annotation));
    }

    public SimpleValidator(ValueType valueType) {
        if (valueType == null) {
            throw new IllegalArgumentException("The value type is missing");
        }
        mValueType = valueType;
    }

    /**
     * Every validator annotation declares valueType(); it is read reflectively, since annotations
     * share no common type.
     */
    private static ValueType readValueType(Annotation annotation) {
        try {
            Method method = annotation.annotationType().getMethod("valueType");
            // A valueType() that returns another type fails this cast and lands in the catch
            // below.
            return (ValueType) method.invoke(annotation);
        } catch (Exception e) {
            throw new IllegalArgumentException(annotation.annotationType().getSimpleName()
                    + " has no valueType", e);
        }
    }

    public int getMessage() {
        return mMessage;
    }

    public ValueType getValueType() {
        return mValueType;
    }

    /**
     * Surrounding whitespace is not part of the value; null stays null.
     */
    protected String prepareValue(String value) {
        return value == null ? null : value.trim();
    }

    @Override
    public abstract ValidationResultSimple getResult();
}
