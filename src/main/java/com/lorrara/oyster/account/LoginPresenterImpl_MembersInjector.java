package com.lorrara.oyster.account;

public final class LoginPresenterImpl_MembersInjector
        implements b.a_2<LoginPresenterImpl> {
    private final javax.a.a_2<AccountApi> repoProvider;

    private LoginPresenterImpl_MembersInjector(javax.a.a_2<AccountApi> repoProvider) {
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static b.a_2<LoginPresenterImpl> create(
            javax.a.a_2<AccountApi> repoProvider) {
        return new LoginPresenterImpl_MembersInjector(repoProvider);
    }

    @Override
    public final void a(LoginPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authRepo = repoProvider.a();
    }
}
