/*
 * Hands a Dagger graph the PaintActivity held by a PaintModule; get defers to the static provider,
 * which reads the module again on each call rather than caching the activity.
 */
package lt.telnolor.tasker.core.di.paint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.paint.PaintActivity;

public final class PaintActivityFactory implements Factory<PaintActivity> {
    private final PaintModule module;

    public PaintActivityFactory(PaintModule module) {
        this.module = module;
    }

    public static PaintActivity providePaintActivity(PaintModule module) {
        // A null from getActivity throws NullPointerException with this message, so no caller ever
        // receives null.
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PaintActivityFactory create(PaintModule module) {
        return new PaintActivityFactory(module);
    }

    @Override
    public PaintActivity get() {
        return providePaintActivity(module);
    }
}
