/*
 * Validates text against a regular expression compiled from a Regex annotation, and always accepts
 * blank text. init requires the STRING value type and a non-blank pattern before compiling it.
 * getResult reports only the annotation's message, and phoneValidator supplies the annotation as
 * an inline instance.
 */
package lt.telnolor.tasker.core.validators;

import java.lang.annotation.Annotation;
import java.util.regex.Pattern;

import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.validators.annotations.Regex;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;
import lt.telnolor.tasker.demo.R;

public class RegexValidator extends SimpleValidator {
    Pattern mPattern;


    public RegexValidator(Regex object) {
        //noinspection unchecked
        super(object);
        init(object);
    }

    RegexValidator(ValueType valueType, Regex object) {
        //noinspection unchecked
        super(valueType);
        init(object);
    }

    private void init(Regex object) {
        mMessage = object.message();
        if(mValueType != ValueType.STRING) {
            throw new IllegalArgumentException("This linker support only STRING type");
        }

        // Surrounding whitespace is trimmed, so a pattern made only of spaces is rejected as
        // empty.
        String pattern = object.pattern().trim();

        if(StringUtils.isBlank(pattern)) {
            throw new IllegalArgumentException("Pattern is empty");
        }

        mPattern = Pattern.compile(pattern);
    }


    public static RegexValidator phoneValidator() {
        return new RegexValidator(new Regex() {
            @Override
            public Class<? extends Annotation> annotationType() {
                return Regex.class;
            }

            @Override
            public ValueType valueType() {
                return ValueType.STRING;
            }

            @Override
            public int message() {
                return R.string.err_wrong_phone;
            }

            @Override
            public String pattern() {
                // Allows digits, spaces, parentheses and hyphens after an optional leading plus:
                // "+12 (3) 456-78" matches, but "12a" does not.
                return "^\\+?[()\\-\\d ]+$";
            }
        });
    }

    @Override
    public boolean validate(String value) {
        value = prepareValue(value);
        if (StringUtils.isBlank(value)) {
            // Blank values are accepted by this validator
            return true;
        }

        // find accepts any matching substring, so an unanchored pattern need not cover the whole
        // value; the phone pattern is anchored by ^ and $.
        return mPattern.matcher(value).find();
    }

    @Override
    public ValidationResultSimple getResult() {
        return new ValidationResultSimple(mMessage, null);
    }

}
