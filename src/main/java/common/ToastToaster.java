/*
 * Implements Toaster by showing Android Toast messages through the context given at construction.
 */
package common;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

@Deprecated
public class ToastToaster implements Toaster {

    @NonNull
    private final Context context;

    public ToastToaster(@NonNull Context c) {
        this.context = c;
    }

    @Override
    public void showShort(@NonNull String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resource-id variants resolve the text through the context's resources and delegate to the
     * String overload, so both paths share one display call.
     */
    @Override
    public void showLong(int resId) {
        this.showLong(context.getResources().getString(resId));
    }

    @Override
    public void showShort(int resId) {
        this.showShort(context.getResources().getString(resId));
    }

    @Override
    public void showLong(@NonNull String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
