/*
 * Factory that hands out the repository from an injected provider as a UnionPayApi, asking the
 * provider again on each get call.
 */
package com.lorrara.oyster.order.model;

public final class OrderRepoProvider implements dagger.internal.Factory {
    private final OrderModule module;
    private final javax.inject.Provider<UnionPayRepository> repoProvider;

    private OrderRepoProvider(OrderModule orderModule, javax.inject.Provider<UnionPayRepository> provider) {
        assert orderModule != null;
        this.module = orderModule;
        assert provider != null;
        this.repoProvider = provider;
    }

    /**
     * The private constructor asserts that both arguments are non-null when assertions are
     * enabled.
     */
    public static dagger.internal.Factory<UnionPayApi> create(OrderModule orderModule, javax.inject.Provider<UnionPayRepository> provider) {
        return new OrderRepoProvider(orderModule, provider);
    }

    @Override
    public final Object get() {
        // A null repository fails at this first check, before the preconditions check is reached.
        UnionPayRepository repo = this.repoProvider.get();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(repo, "repo");
        return (UnionPayApi) dagger.internal.Preconditions.checkNotNull((UnionPayApi) repo, "Cannot return null from a non-@Nullable @Provides method");
    }
}
