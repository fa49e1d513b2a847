/*
 * Login screen that signs in with a phone number and a verification code. Edits in either field
 * call LoginPresenter.checkInput, and the presenter drives the buttons through setButtonsEnabled.
 * Tapping send requests a code, and showAccountList then starts a 60-second countdown and stores
 * the returned company list. When several companies come back, the user picks one in a dialog;
 * with exactly one it is selected automatically. The selected company's domain goes into login and
 * its id opens ProtocolActivity, and a successful login opens MainActivity and finishes this
 * screen.
 */
package com.lorrara.oyster.account;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.OysterIds.ViewIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.model.OAuthToken;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.ProfileView;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.subscriber.DefaultSubscriber;
import com.lorrara.oyster.common.util.DialogUtils;
import com.lorrara.oyster.main.MainActivity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class LoginActivity extends BaseActivity
        implements ProfileView, AuthView {

    /**
     * Static entry point; Navigator.launch is static, so this instance only gives callers a name
     * to reach it.
     */
    public static final Navigator Companion = new Navigator();

    /**
     * True from showAccountList until the countdown finishes. setButtonsEnabled uses it to keep
     * sending disabled, and onDestroy cancels the timer only while it is set.
     */
    private boolean timing;
    /**
     * Companies returned by the last code request; null until the first one. The corp picker and
     * onStart both check for null.
     */
    private List<CorpInfo> corpList;
    /**
     * Company whose domain is used for login and whose id is used for the protocol link; null
     * until one is chosen.
     */
    private CorpInfo selectedCorp;

    public final class VerifyCodeTimer extends CountDownTimer {

        VerifyCodeTimer() {
            // Counts down 60 seconds in one-second ticks; a tick at 45,300 ms left shows "45秒"
            // because of integer division.
            super(60000L, 1000L);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            TextView send_verify_code_btn = (TextView) getViewCached(ViewIds.send_verify_code_btn);

            send_verify_code_btn.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public final void onFinish() {
            // Restores the label, re-enables the button and clears timing, so later input checks
            // can enable sending again.
            TextView send_verify_code_btn = (TextView) getViewCached(ViewIds.send_verify_code_btn);
            send_verify_code_btn.setText(R.string.send_verify_code);

            send_verify_code_btn = (TextView) getViewCached(ViewIds.send_verify_code_btn);

            send_verify_code_btn.setEnabled(true);
            timing = false;
        }
    }

    private CountDownTimer countDownTimer;

    @Inject
    public LoginPresenter loginPresenter;
    @Inject
    public AppPresenter appPresenter;

    public final LoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    public final static class Navigator {

        private Navigator() {
        }

        public static void launch(Activity activity) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public final void onPreDestroy() {
        loginPresenter.detachView();

        appPresenter.detachView();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only while timing is set, so a finished timer is left alone; the
        // reference is cleared in both cases.
        if (countDownTimer != null) {
            if (timing) {
                countDownTimer.cancel();
            }
            countDownTimer = null;
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Re-applies corp row visibility on each start: the row shows only for more than one
        // company, and a null list counts as 0.
        ViewUtils.setVisible((corpList != null ? corpList.size() : 0) > 1,
                (View) getViewCached(ViewIds.corp_layout));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public final void initViews() {
        setTitle(R.string.login);
        hideNavigation();
        // One subscriber is shared by both fields, so an edit in either re-checks both current
        // trimmed values.
        DefaultSubscriber textChangeListener = new DefaultSubscriber() {
            @Override
            public final void onItem(TextViewTextChangeEvent textViewTextChangeEvent) {
                getLoginPresenter().checkInput(getMobile(), getVerifyCode());
            }
        };
        RxTextView.textChangeEvents((EditText) getViewCached(ViewIds.mobileView))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents((EditText) getViewCached(ViewIds.verify_code))
                .subscribe(textChangeListener);

        // Starts the app update check as soon as the views are set up.
        appPresenter.checkUpdate((Activity) this);

        ((TextView) getViewCached(ViewIds.send_verify_code_btn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        getLoginPresenter().sendVerificationCode(getMobile());
                    }
                });

        ((Button) getViewCached(ViewIds.login_btn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        getLoginPresenter().login(getMobile(), getVerifyCode(), getDomain());
                    }
                });

        ((TextView) getViewCached(ViewIds.corp_name))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // A null list means no code request has succeeded on this screen, so the
                        // user is asked to request a code again and the corp row is hidden.
                        if (corpList == null) {
                            showMessage("请重新请求验证码");
                            ViewUtils.setVisible(false, getViewCached(ViewIds.corp_layout));
                        }
                        else {
                            DialogUtils.showAccountPicker(LoginActivity.this, corpList,
                                    new DialogUtils.ItemSelectListener() {
                                        @Override
                                        public final void onSelected(int position) {
                                            // Stores the tapped entry and shows its name, falling
                                            // back to empty text for a null company or name. It
                                            // then re-checks the input and reveals the protocol
                                            // links now that a company is known.
                                            selectedCorp = corpList != null ? corpList.get(position) : null;
                                            TextView corp_name = (TextView) getViewCached(ViewIds.corp_name);

                                            String text = selectedCorp != null ? selectedCorp.getName() : null;
                                            if (text == null) {
                                                text = "";
                                            }
                                            corp_name.setText(text);

                                            getLoginPresenter().checkInput(getMobile(), getVerifyCode());
                                            showProtocol();
                                        }
                                    });
                        }
                    }
                });

        ((AppCompatTextView) getViewCached(ViewIds.protocolTextView))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Does nothing until a company is selected; its id goes to
                        // ProtocolActivity as the long extra corpId.
                        CorpInfo corp = selectedCorp;
                        if (corp != null) {
                            Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                            intent.putExtra("corpId", corp.getId());
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public final void initPresenter() {
        // Builds the Dagger component that fills both @Inject presenters, which initViews and the
        // view callbacks then call.
        DaggerAccountComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(getHelper())
                .setModule(new AccountMvpHelper((AuthView) this))
                .build()
                .inject(this);
    }

    private final String getMobile() {
        EditText mobileView = (EditText) getViewCached(ViewIds.mobileView);

        // Trimmed, so leading or trailing spaces do not count toward the input check or login.
        return mobileView.getText().toString().trim();
    }

    private final String getVerifyCode() {
        EditText verifyCode = (EditText) getViewCached(ViewIds.verify_code);

        return verifyCode.getText().toString().trim();
    }

    /**
     * Returns an empty string when no company is selected or its domain is null, so login never
     * gets null.
     */
    private final String getDomain() {
        String domain;
        if (selectedCorp != null) {
            domain = selectedCorp.getDomain();
        }
        else {
            domain = null;
        }

        return domain != null ? domain : "";
    }

    private final void showProtocol() {
        AppCompatTextView protocolTitleTextView = (AppCompatTextView) getViewCached(ViewIds.protocolTitleTextView);

        protocolTitleTextView.setVisibility(View.VISIBLE);
        AppCompatTextView protocolTextView = (AppCompatTextView) getViewCached(ViewIds.protocolTextView);

        protocolTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showLoginResult(OAuthToken oauthToken) {
        MainActivity.Companion.launch(this, null);

        finish();
    }

    @Override
    public final void setButtonsEnabled(boolean sendCodeEnabled, boolean loginEnabled) {
        TextView send_verify_code_btn = (TextView) getViewCached(ViewIds.send_verify_code_btn);

        // Sending stays disabled during the countdown whatever the presenter passes; timing true
        // with sendCodeEnabled true gives false.
        send_verify_code_btn.setEnabled(!timing && sendCodeEnabled);
        Button login_btn = (Button) getViewCached(ViewIds.login_btn);

        login_btn.setEnabled(loginEnabled);
    }

    @Override
    public final void showInvalidCredentials() {
        showMessage("请输入正确的手机号和验证码！");
    }

    @Override
    public final void showAccountList(List<CorpInfo> corpList) {
        // Called once a code has been sent. It locks the send button, starts a new countdown and
        // replaces the stored company list.
        showMessage("验证码已发送！");
        TextView send_verify_code_btn = (TextView) getViewCached(ViewIds.send_verify_code_btn);

        send_verify_code_btn.setEnabled(false);
        timing = true;
        // A new timer is created on each call, and the field keeps the latest one for onDestroy.
        countDownTimer = new VerifyCodeTimer();
        countDownTimer.start();
        this.corpList = corpList;
        ViewUtils.setVisible(corpList.size() > 1,
                getViewCached(ViewIds.corp_layout));
        boolean multiAccount = corpList.size() > 1;
        // With several companies the earlier choice and shown name are cleared, so the user has to
        // pick again. The label's last character turns orange and the name row gets a right arrow.
        if (multiAccount) {
            selectedCorp = null;
            ((TextView) getViewCached(ViewIds.corp_name)).setText("");
            TextView multiple_account_tips = (TextView) getViewCached(ViewIds.multiple_account_tips);

            multiple_account_tips.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getString(R.string.corp_name_label));
            spannableString.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.orange)),
                    spannableString.length() - 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
            TextView corp_name_label = (TextView) getViewCached(ViewIds.corp_name_label);

            corp_name_label.setText(spannableString);
            ((TextView) getViewCached(ViewIds.corp_name))
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_arrow_right, 0);
        }
        else {
            // With one company it is selected automatically, and with none selectedCorp becomes
            // null. In both cases the input is re-checked and the protocol links are shown.
            selectedCorp = corpList.isEmpty() ? null : corpList.get(0);
            getLoginPresenter().checkInput(getMobile(), getVerifyCode());
            showProtocol();
        }
    }

    /**
     * Looks up each view id through findViewById once and caches it by id in a lazily created map.
     * A cached null counts as a miss, so that id is looked up again.
     */
    public final View getViewCached(int id) {
        if (mViewCache == null) {
            mViewCache = new HashMap();
        }
        View view = (View) mViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            mViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Raw map from view id to View, created on the first getViewCached call.
     */
    private HashMap mViewCache;
}
