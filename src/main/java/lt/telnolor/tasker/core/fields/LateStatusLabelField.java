/*
 * A label field with a fixed delayed-task background colour whose visibility is driven by an
 * integer flag. At construction it takes a PastDueType from the injected ClientConfiguration, and
 * getPlanedTimeColumn returns that type's label.
 */
package lt.telnolor.tasker.core.fields;

import android.content.Context;
import android.util.AttributeSet;

import javax.inject.Inject;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.prefs.PastDueType;
import lt.telnolor.tasker.demo.R;

public class LateStatusLabelField extends BaseLabelField {

    @Inject
    ClientConfiguration statusCalculator;

    private PastDueType planedTimeColumns;

    public LateStatusLabelField(final Context context) {
        this(context, null);
    }

    public LateStatusLabelField(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LateStatusLabelField(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        AppComponentFactory.getComponent(context).inject(this);
        // Read once at construction, so later configuration changes are not seen by an existing
        // view.
        planedTimeColumns = statusCalculator.getPastDueType();
        setBackgroundColor( AppUtils.getColorCompat(context, R.color.labelfield_deleyed_task_color));
    }

    public void updateVisibility(final Integer isGone) {
        // A value of 1 shows the label, and any other value hides it.
        setVisibility(isGone == 1 ? VISIBLE : GONE);
    }

    public String getPlanedTimeColumn() {
        return planedTimeColumns.getLabel();
    }
}
