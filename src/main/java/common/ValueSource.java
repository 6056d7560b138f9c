/*
 * Abstract supplier of a possibly null value; acceptIfPresent hands it to a consumer only when get
 * returns non-null.
 */
package common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ValueSource<T> {

    @Nullable
    public abstract T get();

    public void acceptIfPresent(@NonNull io.reactivex.functions.Consumer<T> consumer) throws Exception {
        T value = get();
        if (value != null)
            consumer.accept(value);
    }
}
