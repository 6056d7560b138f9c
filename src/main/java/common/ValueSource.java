package common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ValueSource<T> {

    @Nullable
    public abstract T get();

    /**
     * The consumer is skipped when get() returns null, and anything it throws passes to the
     * caller.
     */
    public void acceptIfPresent(@NonNull j.b.w0.g_2<T> consumer) throws Exception {
        T value = get();
        if (value != null)
            consumer.accept(value);
    }
}
