package com.lorrara.oyster.treat.model;

/**
 * This factory exposes the TreatServiceImpl taken from the provider as a TreatService. The module
 * reference is stored but not used in a().
 */
public final class TreatModuleFactory implements b.a.b_2 {
    private final javax.a.a_2<TreatServiceImpl> repoProvider;
    private final TreatModule treatModule;

    private TreatModuleFactory(TreatModule treatModule, javax.a.a_2<TreatServiceImpl> repoProvider) {
        super();
        assert treatModule != null;
        this.treatModule = treatModule;
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static b.a.b_2<TreatService> create(TreatModule module, javax.a.a_2<TreatServiceImpl> repo) {
        return new TreatModuleFactory(module, repo);
    }

    @Override
    public final Object a() {
        TreatServiceImpl repo = repoProvider.a();
        c.d.b.f_2.b(repo, "repo");
        // The result is cast back to TreatService. The message passed along states that a null
        // result is not allowed here.
        TreatService proxy = (TreatService) b.a.d_2.a((TreatService)repo, "Cannot return null from a non-@Nullable @Provides method");
        return proxy;
    }
}
