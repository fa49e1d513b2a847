/*
 * Declares the three actions LoginPresenterImpl carries out against an AccountApi, reporting each
 * result to the AuthView passed to the constructor.
 */
package com.lorrara.oyster.account;

public abstract class LoginPresenter extends com.lorrara.oyster.base.BasePresenter<AuthView> {
    public LoginPresenter(AuthView mvpView) {
        super(mvpView);
    }

    public abstract void sendVerificationCode(String phoneNumber);

    public abstract void checkInput(String phoneNumber, String code);

    public abstract void login(String username, String password, String code);
}
