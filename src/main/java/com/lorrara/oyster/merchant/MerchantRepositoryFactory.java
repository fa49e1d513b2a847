package com.lorrara.oyster.merchant;

/**
 * Every call to a() builds a new MerchantRepository; nothing is cached here.
 */
public final class MerchantRepositoryFactory implements b.a.b_2 {

    private final b.a_2<MerchantRepository> membersInjector;

    private MerchantRepositoryFactory(b.a_2<MerchantRepository> membersInjector) {
        // The assert only runs when assertions are enabled, so a null injector can otherwise get
        // through.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static b.a.b_2<MerchantRepository> create(b.a_2<MerchantRepository> membersInjector) {
        return new MerchantRepositoryFactory(membersInjector);
    }

    @Override
    public final Object a() {
        return b.a.c_2.a(membersInjector, new MerchantRepository());
    }
}
