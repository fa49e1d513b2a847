package com.lorrara.oyster.account;

/**
 * Each call creates a new LoginPresenterImpl around the AuthView from mvpViewProvider. authRepo is
 * filled only through membersInjector, which is passed along with it.
 */
public final class LoginPresenterImpl_Factory implements b.a.b_2<LoginPresenterImpl> {
    private final b.a_2<LoginPresenterImpl> membersInjector;

    private final javax.a.a_2<AuthView> mvpViewProvider;

    private LoginPresenterImpl_Factory(
            b.a_2<LoginPresenterImpl> membersInjector,
            javax.a.a_2<AuthView> mvpViewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mvpViewProvider != null;
        this.mvpViewProvider = mvpViewProvider;
    }

    public static b.a.b_2<LoginPresenterImpl> create(
            b.a_2<LoginPresenterImpl> membersInjector,
            javax.a.a_2<AuthView> mvpViewProvider) {
        return new LoginPresenterImpl_Factory(membersInjector, mvpViewProvider);
    }

    @Override
    public final LoginPresenterImpl a() {
        return (LoginPresenterImpl)
                b.a.c_2.a(
                        membersInjector, new LoginPresenterImpl(mvpViewProvider.a()));
    }
}
