/*
 * Callbacks that LoginPresenterImpl drives: login result, account list, the two button states from
 * checkInput and an invalid-credentials notice, on top of the profile and error views.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.account.model.OAuthToken;
import com.lorrara.oyster.app.ProfileView;

import java.util.List;

public interface AuthView extends ProfileView, com.lorrara.oyster.base.ErrorView {
    void showLoginResult(OAuthToken result);

    void showAccountList(List<CorpInfo> corps);

    void setButtonsEnabled(boolean isSendButtonEnabled, boolean isLoginButtonEnabled);

    void showInvalidCredentials();
}
