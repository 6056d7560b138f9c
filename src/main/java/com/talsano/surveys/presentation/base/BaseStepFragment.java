package com.talsano.surveys.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.model.ColorScheme;

/**
 * Fragment of one survey page. The color scheme is applied once the view exists, before the
 * subclass's own onActivityCreated code runs.
 */
public abstract class BaseStepFragment extends Fragment {

    protected ResultCombiner resultCombiner;

    /**
     * Shows a short toast by default; setErrorNotifier replaces it.
     */
    protected ErrorNotifier errorNotifier = new ErrorNotifier() {
        @Override
        public void showError(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    };

    @Nullable
    private ColorScheme colorScheme;

    protected abstract void applyTheme(ColorScheme theme);

    public void setColorScheme(@Nullable ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setResultCombiner(ResultCombiner resultCombiner) {
        this.resultCombiner = resultCombiner;
    }

    public void setErrorNotifier(ErrorNotifier errorNotifier) {
        this.errorNotifier = errorNotifier;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Subclasses that build views in onActivityCreated must create them before calling super,
        // or the theme misses them.
        super.onActivityCreated(savedInstanceState);
        // Without a scheme applyTheme is never called and the page keeps its default colors.
        if (colorScheme != null) {
            applyTheme(colorScheme);
        }
    }
}
