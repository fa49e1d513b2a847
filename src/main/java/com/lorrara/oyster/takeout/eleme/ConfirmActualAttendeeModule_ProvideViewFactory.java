/*
 * Factory that returns the view held by a ConfirmActualAttendeeModule, which is the activity given
 * to that module's constructor.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmActualAttendeeModule_ProvideViewFactory implements Factory<ConfirmActualAttendeeView> {
    private final ConfirmActualAttendeeModule module;

    private ConfirmActualAttendeeModule_ProvideViewFactory(ConfirmActualAttendeeModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ConfirmActualAttendeeView> create(ConfirmActualAttendeeModule module) {
        return new ConfirmActualAttendeeModule_ProvideViewFactory(module);
    }

    @Override
    public final ConfirmActualAttendeeView get() {
        // Reads the module's package-private field on each call. The module constructor already
        // rejects null, and checkNotNull enforces the same non-null result here.
        return (ConfirmActualAttendeeView) Preconditions.checkNotNull(
                this.module.view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
