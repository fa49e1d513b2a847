/*
 * Builds repository instances for Dagger: each get constructs a fresh PreOrderRepositoryImpl and
 * runs it through the members injector, so authRepo is filled before the object is handed out.
 */
package com.lorrara.oyster.order.preorder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PreOrderRepositoryFactory implements Factory {
    private final MembersInjector<PreOrderRepositoryImpl> membersInjector;

    private PreOrderRepositoryFactory(MembersInjector<PreOrderRepositoryImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public final PreOrderRepositoryImpl get() {
        // Injection has to happen here, between construction and return; without it authRepo stays
        // null and every repository call throws.
        return (PreOrderRepositoryImpl) MembersInjectors.injectMembers(this.membersInjector, new PreOrderRepositoryImpl());
    }

    public static Factory<PreOrderRepositoryImpl> create(MembersInjector<PreOrderRepositoryImpl> membersInjector) {
        return new PreOrderRepositoryFactory(membersInjector);
    }
}
