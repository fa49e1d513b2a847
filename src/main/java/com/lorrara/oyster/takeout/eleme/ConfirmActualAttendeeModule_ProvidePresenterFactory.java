/*
 * Factory for the activity's ActivityComponent. Each get() pulls a
 * ConfirmActualAttendeePresenterImpl from implProvider, passes it through the static
 * providePresenter, and rejects a null result.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmActualAttendeeModule_ProvidePresenterFactory implements Factory<ActivityComponent> {
    private final ConfirmActualAttendeeModule module;
    private final javax.inject.Provider<ConfirmActualAttendeePresenterImpl> implProvider;

    private ConfirmActualAttendeeModule_ProvidePresenterFactory(ConfirmActualAttendeeModule module,
                                                                javax.inject.Provider<ConfirmActualAttendeePresenterImpl> implProvider) {
        // Assertions run only when enabled, so otherwise null arguments are stored as given.
        assert module != null;
        this.module = module;
        assert implProvider != null;
        this.implProvider = implProvider;
    }

    public static Factory<ActivityComponent> create(ConfirmActualAttendeeModule module,
                                                    javax.inject.Provider<ConfirmActualAttendeePresenterImpl> implProvider) {
        return new ConfirmActualAttendeeModule_ProvidePresenterFactory(module, implProvider);
    }

    @Override
    public final ActivityComponent get() {
        // providePresenter first rejects a null presenter argument. checkNotNull then throws
        // NullPointerException with this message if the cast result is null.
        return (ActivityComponent) Preconditions.checkNotNull(
                ConfirmActualAttendeeModule.providePresenter(this.implProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
