/*
 * Builds MerchantRepository instances for Dagger. get() constructs one with the no-argument
 * constructor and passes it to the members injector, which fills its fields before it is returned.
 */
package com.lorrara.oyster.merchant;

/**
 * Every call to get() builds a new MerchantRepository; nothing is cached here.
 */
public final class MerchantRepositoryFactory implements dagger.internal.Factory {

    private final dagger.MembersInjector<MerchantRepository> membersInjector;

    private MerchantRepositoryFactory(dagger.MembersInjector<MerchantRepository> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static dagger.internal.Factory<MerchantRepository> create(dagger.MembersInjector<MerchantRepository> membersInjector) {
        return new MerchantRepositoryFactory(membersInjector);
    }

    @Override
    public final Object get() {
        // The repository is returned only after injectMembers has set its fields.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new MerchantRepository());
    }
}
