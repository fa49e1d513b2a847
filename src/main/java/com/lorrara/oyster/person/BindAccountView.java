/*
 * Screen contract the bind-account presenter drives: a bound account, the unbound state, and the
 * activity used for Alipay authorization.
 */
package com.lorrara.oyster.person;

import android.app.Activity;
import com.lorrara.oyster.account.AccountInfo;
import com.lorrara.oyster.base.ErrorView;

public interface BindAccountView extends ErrorView {

    void showAccount(AccountInfo account);

    void showUnbound();

    Activity getActivity();
}
