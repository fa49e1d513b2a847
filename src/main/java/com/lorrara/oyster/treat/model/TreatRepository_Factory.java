/*
 * Dagger factory that creates a new TreatRepository on every get() call and fills its fields
 * through the given MembersInjector before returning it.
 */
package com.lorrara.oyster.treat.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TreatRepository_Factory implements Factory<TreatRepository> {
    private final MembersInjector<TreatRepository> membersInjector;

    private TreatRepository_Factory(MembersInjector<TreatRepository> membersInjector) {
        // This null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<TreatRepository> create(MembersInjector<TreatRepository> membersInjector) {
        return new TreatRepository_Factory(membersInjector);
    }

    @Override
    public final TreatRepository get() {
        return (TreatRepository) MembersInjectors.injectMembers(this.membersInjector, new TreatRepository());
    }
}
