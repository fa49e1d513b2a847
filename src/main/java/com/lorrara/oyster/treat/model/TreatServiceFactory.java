package com.lorrara.oyster.treat.model;

/**
 * Each a() call builds a new TreatServiceImpl, taking the repository from the provider every time.
 */
public final class TreatServiceFactory implements b.a.b_2 {
    private final javax.a.a_2<TreatRepository> repoProvider;

    private TreatServiceFactory(javax.a.a_2<TreatRepository> repoProvider) {
        super();
        // assert runs only when assertions are enabled.
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static b.a.b_2<TreatServiceImpl> create(javax.a.a_2<TreatRepository> repoProvider) {
        return new TreatServiceFactory(repoProvider);
    }

    @Override
    public final Object a() {
        return new TreatServiceImpl(repoProvider.a());
    }
}
