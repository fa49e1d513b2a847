/*
 * Handles user actions for an AuthView: it checks input to set button states and runs AccountApi
 * calls, reporting each success or error back to the view. Each call shows loading first and hides
 * it on both success and error, and each subscription is added to the view's subscriptions so its
 * life is tied to the view. authRepo is filled by LoginPresenterImpl_MembersInjector after
 * construction and must be set before sendVerificationCode or login.
 */
package com.lorrara.oyster.account;

import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.http.BusinessException;
import com.lorrara.oyster.account.model.OAuthToken;
import com.lorrara.oyster.common.util.TextFormatUtils;

import java.util.List;

public final class LoginPresenterImpl extends LoginPresenter {
    public AccountApi authRepo;

    public LoginPresenterImpl(AuthView mvpView) {
        super(mvpView);
    }

    /**
     * Fetches the corp list for the phone number through getCorpList and shows it with
     * showAccountList; failures go to handleError with false.
     */
    @Override
    public final void sendVerificationCode(String phoneNumber) {
        view.showLoading();
        view.getSubscriptions()
                .add(
                        authRepo
                                .getCorpList(phoneNumber)
                                .subscribe(
                                        new rx.functions.Action1() {
                                            @Override
                                            public final void call(Object o) {
                                                List corps = (List) o;
                                                view.showAccountList(corps);
                                                view.hideLoading();
                                            }
                                        },
                                        new rx.functions.Action1() {
                                            @Override
                                            public final void call(Object o) {
                                                Throwable e = (Throwable) o;
                                                view.handleError(e, false);
                                                view.hideLoading();
                                            }
                                        }));
    }

    @Override
    public final void checkInput(String phoneNumber, String code) {
        // Example: an empty or malformed phone disables both buttons whatever the code; a valid
        // phone with code 12345 enables only the send button, and with a six-character code such
        // as 123456 both.
        if (StringUtils.isEmpty(phoneNumber)
                || !TextFormatUtils.isPhoneNumber(phoneNumber)) {
            view.setButtonsEnabled(false, false);
        } else {
            // Only the length is checked here, so any six characters enable login.
            if (!StringUtils.isEmpty(code) && code.length() == 6) {
                view.setButtonsEnabled(true, true);
            } else {
                view.setButtonsEnabled(true, false);
            }
        }
    }

    @Override
    public final void login(String username, String password, String code) {
        view.showLoading();
        view.getSubscriptions()
                .add(
                        authRepo
                                .login(username, password, code)
                                .subscribe(
                                        new rx.functions.Action1() {
                                            @Override
                                            public final void call(Object o) {
                                                OAuthToken result = (OAuthToken) o;
                                                view.showLoginResult(result);
                                                view.hideLoading();
                                            }
                                        },
                                        new rx.functions.Action1() {
                                            @Override
                                            public final void call(Object o) {
                                                Throwable e = (Throwable) o;
                                                // The literal's equals is used, so a
                                                // BusinessException with a null code falls through
                                                // to handleError instead of throwing.
                                                if (e instanceof BusinessException
                                                        && "InvalidUsernameOrPassword"
                                                                .equals(((BusinessException) e).code)) {
                                                    view.showInvalidCredentials();
                                                } else {
                                                    view.handleError(e, false);
                                                }
                                                // hideLoading follows both branches so the loading
                                                // state ends on either kind of error.
                                                view.hideLoading();
                                            }
                                        }));
    }
}
