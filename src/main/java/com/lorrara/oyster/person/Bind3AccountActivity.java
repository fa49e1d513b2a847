/*
 * Shows whether an Alipay account is bound and lets the user bind, rebind or unbind it. initViews
 * asks the injected presenter to load the account, and the BindAccountView callbacks showAccount
 * and showUnbound set accountInfo and the row text. A click on the row binds directly when
 * accountInfo is null. Otherwise it offers rebind or unbind in a dialog. initPresenter must inject
 * the presenter before initViews runs.
 */
package com.lorrara.oyster.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.AccountInfo;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.view.TwoTextView;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata
public final class Bind3AccountActivity extends BaseActivity implements BindAccountView {
    public static final Companion companion;
    /**
     * Maps view ids to views for findViewCached; created on first use.
     */
    private HashMap viewCache;

    public BindAccountPresenter presenter;
    /**
     * Null means no bound account is known; this decides what a click on the row does.
     */
    private AccountInfo accountInfo;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        companion = new Companion((byte) 0);
    }

    /**
     * A null findViewById result is stored, but since get then returns null, the view is looked up
     * again on the next call.
     */
    private View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

    public static final AccountInfo getAccountInfo(Bind3AccountActivity activity) {
        return activity.accountInfo;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind3_account;
    }

    @Override
    public final void showAccount(AccountInfo accountInfo) {
        Intrinsics.checkParameterIsNotNull(accountInfo, "accountInfo");
        this.accountInfo = accountInfo;
        // A blank user id still counts as bound, so the row shows "bound" instead of the id.
        if (!StringsKt.isBlank((CharSequence) accountInfo.userId)) {
            ((TwoTextView) findViewCached(OysterIds.ViewIds.alipayBindView)).setContent(accountInfo.userId);
        } else {
            ((TwoTextView) findViewCached(OysterIds.ViewIds.alipayBindView)).setContent("已绑定");
        }
        showPosition(new AliBoundEvent(accountInfo.userId));
    }

    @Override
    public final void initViews() {
        setTitle("账号绑定");
        BindAccountPresenter bindAccountPresenter = this.presenter;
        if (bindAccountPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The load is started here, before the click listener is set.
        bindAccountPresenter.loadAlipayAccount();
        ((TwoTextView) findViewCached(OysterIds.ViewIds.alipayBindView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // No account means the click goes straight to binding without a dialog.
                if (Bind3AccountActivity.getAccountInfo(Bind3AccountActivity.this) == null) {
                    Bind3AccountActivity.this.getPresenter().bindAlipayAccount();
                } else {
                    new AlertDialog.Builder(Bind3AccountActivity.this)
                            .setItems(new String[]{"重新绑定", "解除绑定"}, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Item 0 is "rebind" and item 1 is "unbind"; the cancel button
                                    // has no listener, so it only dismisses the dialog.
                                    switch (which) {
                                        case 0:
                                            Bind3AccountActivity.this.getPresenter().bindAlipayAccount();
                                            break;
                                        case 1:
                                            Bind3AccountActivity.this.getPresenter().unbindAlipayAccount();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }).setTitle("支付宝账号")
                            .setNegativeButton("取消", null).show();
                }
            }
        });
    }

    /**
     * The presenter stays unset until this injection runs. initViews and getPresenter throw if it
     * has not.
     */
    @Override
    public final void initPresenter() {
        // The component is built from the activity helper, the application component and a module
        // holding this activity as the view, and then injects the presenter.
        DaggerBind3AccountComponent.builder()
                .activityModule(getHelper())
                .commonComponent(getApplicationComponent())
                .module(new BindAccountModule((BindAccountView) this))
                .build()
                .inject(this);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final void showUnbound() {
        // Clearing the account makes the next row click bind directly, and the row shows "go
        // bind".
        this.accountInfo = null;
        showPosition(new PersonEvent());
        ((TwoTextView) findViewCached(OysterIds.ViewIds.alipayBindView)).setContent("去绑定");
    }

    public final BindAccountPresenter getPresenter() {
        BindAccountPresenter bindAccountPresenter = this.presenter;
        if (bindAccountPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return bindAccountPresenter;
    }
}
