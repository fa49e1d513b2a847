/*
 * Runs the Alipay bind, unbind and display flows for the bind-account screen. The constructor
 * takes the profile from the view's app component; accountRepo is assigned after construction by
 * the members injector, and bind or unbind fails at once through the uninitialized-property check
 * if that has not happened. Bind chains an access token, the Alipay authorization, the server bind
 * and a profile refresh as one subscription, while unbind clears the cached profile's flags on
 * success. Both subscriptions are added to the view's composite, so their lifetime follows the
 * view's.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.AccountInfo;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.account.AlipayAuth;
import com.lorrara.oyster.account.AuthInfo;
import com.lorrara.oyster.account.AuthWay;
import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.main.profile.AlipayAccount;
import com.lorrara.oyster.main.profile.UserProfile;
import kotlin.jvm.internal.Intrinsics;

public final class BindAccountPresenterImpl extends BindAccountPresenter {

    /**
     * Public and non-final so the members injector can assign it after construction; null until
     * then.
     */
    public AccountService accountRepo;
    /**
     * Profile object shared with the main manager; it may be null, which loadAlipayAccount treats
     * as unbound.
     */
    UserProfile userInfo;

    public BindAccountPresenterImpl(BindAccountView mvpView) {
        super(mvpView);
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.userInfo = mvpView.getAppComponent().getMainManager();
    }

    @Override
    public final void loadAlipayAccount() {
        UserProfile p = this.userInfo;
        // True only for a non-null profile whose bind flag is set; a null profile yields null,
        // which is not equal to true, so it falls through to showUnbound.
        if(Intrinsics.areEqual(p != null ? Boolean.valueOf(p.getAlipayAccountBind()): null, true)) {
            BindAccountView view = this.view;
            AlipayAccount alipayAccount = p.getAlipayAccount();
            Intrinsics.checkExpressionValueIsNotNull(alipayAccount, "p.alipayAccount");
            String nickName = alipayAccount.getNickName();
            Intrinsics.checkExpressionValueIsNotNull(nickName, "p.alipayAccount.nickName");
            // Only the nickname is shown; the other two AccountInfo fields are empty strings.
            view.showAccount(new AccountInfo(nickName, "", ""));
        } else {
            this.view.showUnbound();
        }

    }

    @Override
    public final void bindAlipayAccount() {
        ActivityView mvpView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
        rx.subscriptions.CompositeSubscription subscriptions = ((BindAccountView)mvpView).getSubscriptions();
        AccountService repo = this.accountRepo;
        // Checked before the chain is built, so a missing repository fails when the method is
        // called rather than inside a callback.
        if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountRepo");
        }
        // Each step starts only after the previous one emits: a token, then Alipay authorization
        // with that token from the view's activity, then the server bind, then a profile fetch.
        subscriptions.add(repo.getAccessToken().flatMap((rx.functions.Func1) new rx.functions.Func1() {
            @Override
            public final Object call(Object o) {
                String token = (String) o;
                return AlipayAuth.authWithAlipay(BindAccountPresenterImpl.this.view.getActivity(), AuthWay.Alipay, new AuthInfo(token));
            }
        }).flatMap((rx.functions.Func1) (new rx.functions.Func1() {
            @Override
            public final Object call(Object o) {
                AccountInfo it = (AccountInfo) o;
                // Loading appears only after the Alipay step returns, just before the server bind.
                BindAccountPresenterImpl.this.view.showLoading();
                AccountService accountService = BindAccountPresenterImpl.this.getAccountRepo();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return accountService.bindAccount(it);
            }
        })).flatMap((rx.functions.Func1) (new rx.functions.Func1() {
            @Override
            public final Object call(Object o) {
                // The bind result itself is discarded; the freshly fetched profile decides whether
                // binding worked.
                return BindAccountPresenterImpl.this.getAccountRepo().fetchUserInfo();
            }
        })).subscribe( (rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object o) {
                UserProfile p = (UserProfile) o;
                Intrinsics.checkExpressionValueIsNotNull(p, "p");
                // Success needs both the bind flag and a non-null account object; either missing
                // is treated as a failed bind.
                if(p.getAlipayAccountBind() && p.getAlipayAccount() != null) {
                    BindAccountPresenterImpl.this.view.hideLoading();
                    BindAccountView view = BindAccountPresenterImpl.this.view;
                    AlipayAccount alipayAccount = p.getAlipayAccount();
                    Intrinsics.checkExpressionValueIsNotNull(alipayAccount, "p.alipayAccount");
                    String nickName = alipayAccount.getNickName();
                    Intrinsics.checkExpressionValueIsNotNull(nickName, "p.alipayAccount.nickName");
                    view.showAccount(new AccountInfo(nickName, "", ""));
                } else {
                    // Thrown from the success action, which RxJava's subscriber routes to the
                    // error action below, so loading is hidden and this fixed message is shown.
                    throw sneakyThrow(new Exception("绑定失败，请重试"));
                }
            }

            // Throws a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased, so the original checked exception is rethrown as is;
                // the RuntimeException return type only lets the caller write throw.
                throw (T) thrown;
            }
        }), (rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object o) {
                Throwable it = (Throwable) o;
                // Hides the loading shown before the bind, then shows the error's own message,
                // which can be null for throwables created without one.
                BindAccountPresenterImpl.this.view.hideLoading();
                BindAccountPresenterImpl.this.view.showMessage(it.getMessage());
            }
        })));
    }

    @Override
    public final void unbindAlipayAccount() {
        ActivityView mvpView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(mvpView, "mvpView");
        rx.subscriptions.CompositeSubscription subscriptions = ((BindAccountView)mvpView).getSubscriptions();
        AccountService repo = this.accountRepo;
        if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountRepo");
        }

        // After the unbind succeeds, both flags are cleared on the shared profile, so a later
        // loadAlipayAccount shows the unbound state.
        subscriptions.add(repo.unbindAlipayAccount().subscribe((rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                UserProfile profile = BindAccountPresenterImpl.this.userInfo;
                if(profile != null) {
                    profile.setAlipayAccountBind(false);
                }

                profile = BindAccountPresenterImpl.this.userInfo;
                if(profile != null) {
                    profile.setKoubeiPayAvailable(false);
                }

                // Shown even when the profile is null, because the server unbind has already
                // succeeded.
                BindAccountPresenterImpl.this.view.showUnbound();
            }
        }), (rx.functions.Action1)(new rx.functions.Action1() {
            @Override
            public final void call(Object it) {
                ((Throwable)it).printStackTrace();
                // The error is only printed and reported; the profile flags stay as they were.
                BindAccountPresenterImpl.this.view.showMessage("删除账户失败，请重试");
            }
        })));
    }

    /**
     * Used by the bind chain's callbacks; it throws the same uninitialized-property error as the
     * inline checks when the injector never ran.
     */
    public final AccountService getAccountRepo() {
        AccountService repo = this.accountRepo;
        if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountRepo");
        }

        return repo;
    }
}
