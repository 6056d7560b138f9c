/*
 * ButterKnife binding for AddressMenuBottomSheetDialogFragment that binds no views. It only loads
 * two fonts from resources into the fragment's font and mediumFont fields.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;

import butterknife.Unbinder;

import lt.telnolor.tasker.demo.R;

public final class AddressMenuBottomSheetDialogFragment_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public AddressMenuBottomSheetDialogFragment_ViewBinding(AddressMenuBottomSheetDialogFragment target, View source) {
        // Only a Context is needed, so this constructor passes on the view's context.
        this(target, source.getContext());
    }

    @UiThread
    public AddressMenuBottomSheetDialogFragment_ViewBinding(AddressMenuBottomSheetDialogFragment target, Context context) {
        // ResourcesCompat.getFont throws Resources.NotFoundException if the font resource is
        // absent.
        target.font = ResourcesCompat.getFont(context, R.font.roboto);
        target.mediumFont = ResourcesCompat.getFont(context, R.font.roboto_medium);
    }


    /**
     * Nothing is left to release, because only fonts were assigned and no views or listeners were
     * bound.
     */
    @Override
    public void unbind() {

    }
}
