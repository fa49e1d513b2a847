package com.lorrara.oyster.order.model;

/**
 * Hands out the UnionPayRepository typed as UnionPayApi, so callers depend on the interface and
 * not on the concrete repository.
 */
public final class OrderRepoProvider implements b.a.b_2 {
    private final OrderModule module;
    private final javax.a.a_2<UnionPayRepository> repoProvider;

    private OrderRepoProvider(OrderModule orderModule, javax.a.a_2<UnionPayRepository> provider) {
        assert orderModule != null;
        this.module = orderModule;
        assert provider != null;
        this.repoProvider = provider;
    }

    public static b.a.b_2<UnionPayApi> create(OrderModule orderModule, javax.a.a_2<UnionPayRepository> provider) {
        return new OrderRepoProvider(orderModule, provider);
    }

    @Override
    public final Object a() {
        UnionPayRepository repo = this.repoProvider.a();
        c.d.b.f_2.b(repo, "repo");
        // A null repository fails here with this message instead of being handed out.
        return (UnionPayApi) b.a.d_2.a((UnionPayApi) repo, "Cannot return null from a non-@Nullable @Provides method");
    }
}
