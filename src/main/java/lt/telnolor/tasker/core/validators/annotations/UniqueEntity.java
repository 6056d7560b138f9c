package lt.telnolor.tasker.core.validators.annotations;

import lt.telnolor.tasker.demo.R;

/**
 * Checks that the object is unique according to specified fields
 *
 **/
public @interface UniqueEntity {
    String[] fields();

    int message() default R.string.err_unique_object;
}
