package com.lorrara.oyster.common.injection.providers;

import com.lorrara.oyster.main.profile.UserProfile;

import dagger.internal.Factory;

public final class MainModuleProvider implements Factory {
    private final AppModule module;

    private MainModuleProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<UserProfile> create(AppModule module) {
        return new MainModuleProvider(module);
    }

    @Override
    public final Object get() {
        // Unlike the other providers there is no null check: a null profile is returned as is,
        // and a null application throws NullPointerException.
        return module.application.mainComponent;
    }
}
