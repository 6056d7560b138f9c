/*
 * Connects an InformationHeader to the views inside its layout. The constructor looks up two text
 * buttons, an image, a title and a horizontal progress bar in the given source view and stores
 * them in the header's fields. unbind clears those fields again. The target reference is the only
 * state, and it records whether the bindings are still in place.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lt.telnolor.tasker.demo.R;

public final class InformationHeader_ViewBinding implements Unbinder {
    private InformationHeader target;

    @UiThread
    public InformationHeader_ViewBinding(InformationHeader target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view, or one of another type, makes construction
        // fail instead of leaving a field null.
        target.firstButton = Utils.findRequiredViewAsType(source, R.id.firstButton, "field 'firstButton'", TextView.class);
        target.secondButton = Utils.findRequiredViewAsType(source, R.id.secondButton, "field 'secondButton'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        InformationHeader target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.firstButton = null;
        target.secondButton = null;
        target.imageView = null;
        target.title = null;
        target.horizontalProgressBar = null;
    }
}
