package com.x.mvp.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that returns the module's stored application on every get, failing with a
 * NullPointerException if it is null.
 */
public final class ApplicationProvider implements Factory<Application> {

    private final ApplicationModule module;

    public ApplicationProvider(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails on first use.
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public static Factory<Application> create(ApplicationModule module) {
        return new ApplicationProvider(module);
    }

    public Application provideApplication() {
        // The same instance is returned each time, since the module only hands back its field.
        return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
