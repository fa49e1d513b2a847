/*
 * Supplies the ReimbursementApi binding by handing back the ReimbursementRemoteApi that the
 * repository provider yields. Callers of the interface therefore receive the remote
 * implementation. A module instance is kept alongside the provider.
 */
package com.lorrara.oyster.reimbursement;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ReimbursementApiFactory implements Factory<ReimbursementApi> {
    private final ReimbursementModule module;
    private final Provider<ReimbursementRemoteApi> repositoryProvider;

    private ReimbursementApiFactory(ReimbursementModule module, Provider<ReimbursementRemoteApi> repositoryProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<ReimbursementApi> create(ReimbursementModule module, Provider<ReimbursementRemoteApi> repositoryProvider) {
        return new ReimbursementApiFactory(module, repositoryProvider);
    }

    @Override
    public ReimbursementApi get() {
        // The provider is asked anew on each get, so whether instances are shared depends on that
        // provider.
        ReimbursementRemoteApi repo = repositoryProvider.get();
        // Kotlin's Intrinsics check throws if the provider returned null, naming repo in its
        // message.
        Intrinsics.checkParameterIsNotNull(repo, "repo");
        // No conversion is needed, since ReimbursementRemoteApi implements ReimbursementApi.
        ReimbursementApi api = repo;
        if (api == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return api;
    }
}
