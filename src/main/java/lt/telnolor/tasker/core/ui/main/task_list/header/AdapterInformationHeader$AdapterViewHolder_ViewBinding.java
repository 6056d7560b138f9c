/*
 * Wires the banner row holder's five view fields to the views in its row layout, and clears them
 * again on unbind. The constructor does every lookup at once, so the holder's fields are set
 * before any bind code reads them. Unbind may run only once per binding.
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

/**
 * ButterKnife's binding of the banner row's holder (AdapterInformationHeader.AdapterViewHolder),
 * which ButterKnife looks up by the nested class's binary name; the same five views as
 * InformationHeader_ViewBinding.
 */
public final class AdapterInformationHeader$AdapterViewHolder_ViewBinding implements Unbinder {
    private AdapterInformationHeader.AdapterViewHolder target;

    @UiThread
    public AdapterInformationHeader$AdapterViewHolder_ViewBinding(AdapterInformationHeader.AdapterViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the layout lacks the id or the view has
        // another type, so a layout change fails here rather than as a null later.
        target.firstButton = Utils.findRequiredViewAsType(source, R.id.firstButton, "field 'firstButton'", TextView.class);
        target.secondButton = Utils.findRequiredViewAsType(source, R.id.secondButton, "field 'secondButton'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterInformationHeader.AdapterViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // With target cleared first, any later unbind call throws instead of clearing the fields
        // twice.
        this.target = null;

        target.firstButton = null;
        target.secondButton = null;
        target.imageView = null;
        target.horizontalProgressBar = null;
        target.title = null;
    }
}
