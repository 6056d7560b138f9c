/*
 * Contract for showing brief or longer user messages given either string resource ids or text.
 */
package common;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface Toaster {

    void showShort(@StringRes int resId);

    void showLong(@StringRes int resId);

    void showShort(@NonNull String msg);

    void showLong(@NonNull String msg);
}
