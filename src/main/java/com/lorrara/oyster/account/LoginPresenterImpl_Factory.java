/*
 * Creates LoginPresenterImpl for injection: each get() builds a new presenter around the AuthView
 * from mvpViewProvider, then runs membersInjector so its authRepo is set before the presenter is
 * returned.
 */
package com.lorrara.oyster.account;

public final class LoginPresenterImpl_Factory implements dagger.internal.Factory<LoginPresenterImpl> {
    private final dagger.MembersInjector<LoginPresenterImpl> membersInjector;

    private final javax.inject.Provider<AuthView> mvpViewProvider;

    private LoginPresenterImpl_Factory(
            dagger.MembersInjector<LoginPresenterImpl> membersInjector,
            javax.inject.Provider<AuthView> mvpViewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mvpViewProvider != null;
        this.mvpViewProvider = mvpViewProvider;
    }

    public static dagger.internal.Factory<LoginPresenterImpl> create(
            dagger.MembersInjector<LoginPresenterImpl> membersInjector,
            javax.inject.Provider<AuthView> mvpViewProvider) {
        return new LoginPresenterImpl_Factory(membersInjector, mvpViewProvider);
    }

    @Override
    public final LoginPresenterImpl get() {
        // The view must be obtained first because the constructor passes it to the base presenter;
        // injection then only adds the repository.
        return (LoginPresenterImpl)
                dagger.internal.MembersInjectors.injectMembers(
                        membersInjector, new LoginPresenterImpl(mvpViewProvider.get()));
    }
}
