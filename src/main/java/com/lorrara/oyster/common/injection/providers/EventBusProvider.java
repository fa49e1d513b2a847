/*
 * Dagger factory returning the default EventBus.
 */
package com.lorrara.oyster.common.injection.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;

public final class EventBusProvider implements Factory {
    private final AppModule module;

    private EventBusProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<EventBus> create(AppModule module) {
        return new EventBusProvider(module);
    }

    @Override
    public final Object get() {
        // Goes through the static AppModule.provideEventBus, so every call yields the same default
        // bus whichever module was passed to create.
        return (EventBus) Preconditions.checkNotNull(AppModule.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
