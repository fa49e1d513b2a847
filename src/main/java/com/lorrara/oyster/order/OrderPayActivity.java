/*
 * Shows how a treat's bill splits between the company and the person, and lets the person pay the
 * excess by WeChat Pay, Alipay or cash. onPreCreate reads the Treat and Payment extras before
 * initViews uses them to fill the amount views. The three payment rows share one selection held in
 * selectedIndex and payMethod; onClick changes it and updatePayViews draws it. The pay button
 * routes payMethod to one of the presenter's pay overloads, and onPaySuccess posts a BaseRequest,
 * marks the treat paid, opens its detail and finishes.
 */
package com.lorrara.oyster.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.android.toolkit.pay.PayUtils;
import com.lorrara.oyster.common.arguments.BaseRequest;
import com.lorrara.oyster.common.arguments.EmptyRequest;
import com.lorrara.oyster.order.model.Payment;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatStandard;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.detail.OrderDetailActivity;
import com.lorrara.oyster.wxapi.WxPayResultEvent;

import java.util.List;

public class OrderPayActivity extends BaseActivity implements OrderPayView {

    /**
     * Loaded lazily by updatePayViews and dropped in onDestroy.
     */
    Drawable checkedIcon;
    Drawable uncheckedIcon;

    /**
     * Ordered as the ids are listed, so index 0 is WeChat Pay, 1 is Alipay and 2 is cash;
     * selectedIndex refers to these positions.
     */
    @BindViews({R.id.wxpay, R.id.alipay, R.id.cash})
    List<TextView> payViews;
    @BindView(R.id.personal_amount) TextView personalAmountView;
    @BindView(R.id.amount) TwoTextView amountView;
    @BindView(R.id.corp_amount) TextView corpAmountView;
    @BindView(R.id.amount_tips) TextView amountTipsView;
    @BindView(R.id.pay_btn) Button payBtn;
    @BindView(R.id.blur) View blurView;

    /**
     * These defaults must agree with each other: cash is position 2, which is also the row
     * initViews marks checked.
     */
    String payMethod = "cash";
    int selectedIndex = 2;

    Treat treat;
    Payment payment;

    /**
     * Registered only in the Alipay branch of order() and unregistered in onDestroy.
     */
    BroadcastReceiver payResultReceiver = new PayResultReceiver(OrderPayActivity.this);

    OrderPayPresenter presenter;

    /**
     * The keys "treat" and "Payment" must match the ones onPreCreate reads, including the capital
     * P.
     */
    public static void start2(Activity from, Treat treat, Payment payment) {
        Intent intent = new Intent(from, OrderPayActivity.class);
        intent.putExtra("treat", treat);
        intent.putExtra("Payment", payment);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void onPaySuccess(Payment payment) {
        Toast.makeText(OrderPayActivity.this, R.string.order_success, Toast.LENGTH_LONG).show();
        BaseRequest event = new BaseRequest();
        de.greenrobot.event.EventBus.getDefault().post(event);
        // The status is set before the treat is handed to OrderDetailActivity.start.
        treat.setStatus("paidOverCost");
        OrderDetailActivity.start(this, treat, false, null);
        finish();
    }

    @Override
    public void onPaymentSubmitted(Treat treat, Payment payment) {
        // nothing to do
    }

    @Override
    public void onProgress(boolean isShow, final float percent) {
        // nothing to do
    }

    @Override
    public void initViews() {
        setTitle("个人支付");

        // The starting icons mirror the default selection: only the cash row starts checked.
        payViews.get(0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_wxpay, 0, R.drawable.v_uncheck, 0);
        payViews.get(1).setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_alipay, 0, R.drawable.v_uncheck, 0);
        payViews.get(2).setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_cash, 0, R.drawable.v_check, 0);

        // 个人风险 = 超标金额
        personalAmountView.setText(TextFormatUtils.formatCents(payment.getExceededPriceInCent()));
        // 团餐总金额 = 个人风险 + 企业风险
        amountView.setContent(getString(R.string.yuan,
                TextFormatUtils.formatCents(payment.getExceededPriceInCent() + payment.getCorpPaidPriceInCent())));
        // 企业已垫付金额 = 企业分摊的金额
        corpAmountView.setText(getString(R.string.yuan, TextFormatUtils.formatCents(payment.getCorpPaidPriceInCent())));
        // 个人需要支付金额 = 超标准金额
        payBtn.setText(getString(R.string.continue_pay, TextFormatUtils.formatCents(payment.getExceededPriceInCent())));

        // 显示标准金额还是另外一些文字
        if (payment.getCorpPaidPriceInCent() == 0) {
            // Reached when the company paid nothing; for example, 3000 exceeded and 0 corporate
            // cents make the total 3000, all of it paid personally.
            amountTipsView.setText("个人全额垫付");
        } else {
            TreatStandard standard = treat.getTreatStandard();
            // A perTreat standard shows its limit alone; any other type shows the formatted limit
            // followed by " x " and the ren string with the planned attendance, such as 4.
            if ("perTreat".equals(standard.getType())) {
                amountTipsView.setText(getString(R.string.yuan, TextFormatUtils.formatCents(standard.getLimitInCent())));
            } else {
                amountTipsView.setText(getString(R.string.yuan, TextFormatUtils.formatCents(standard.getLimitInCent()))
                        + " x " + getString(R.string.ren, treat.getPlannedAttendance()));
            }
        }

        // Draws the check marks for the default cash selection.
        updatePayViews();

        // A new poller starts every time initViews runs.
        new PayStatusPoller(this).start();
    }

    @Override
    public void onPreCreate() {
        // Must run before initViews, which dereferences both values; a missing extra leaves them
        // null.
        treat = (Treat) getIntent().getSerializableExtra("treat");
        payment = (Payment) getIntent().getSerializableExtra("Payment");
    }

    @Override public void initPresenter() {
        // Injection fills presenter, which order(), both onEvent handlers and onPreDestroy use.
        OrderPayComponent component = Dagger_OrderPayComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .orderPayModule(new OrderPayModule(this))
                .build();
        component.inject(this);
    }

    @Override public void onPreDestroy() {
        presenter.release();
    }

    /**
     * Each case sets both the row index and the method string that order() switches on, so the two
     * must stay in step.
     */
    @OnClick({R.id.wxpay, R.id.alipay, R.id.cash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wxpay:
                selectedIndex = 0;
                payMethod = "wechatPay";
                break;
            case R.id.alipay:
                selectedIndex = 1;
                payMethod = "aliPay";
                break;
            case R.id.cash:
                selectedIndex = 2;
                payMethod = "cash";
                break;
        }
        updatePayViews();
    }

    private void updatePayViews() {
        if (checkedIcon == null) {
            checkedIcon = ContextCompat.getDrawable(this, R.drawable.v_check);
        }
        if (uncheckedIcon == null) {
            uncheckedIcon = ContextCompat.getDrawable(this, R.drawable.v_uncheck);
        }
        // UpdatePayViewAction is applied to each view in payViews in turn.
        ButterKnife.apply(payViews, new UpdatePayViewAction(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        checkedIcon = null;
        uncheckedIcon = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    /**
     * When an EmptyRequest is delivered here, this screen closes.
     */
    public void onEvent(EmptyRequest event) {
        finish();
    }

    /**
     * A WeChat Pay result calls the two-argument pay overload with "wechatPay". That is the same
     * overload the cash path uses, without the activity.
     */
    public void onEvent(WxPayResultEvent event) {
        presenter.pay(treat, "wechatPay");
    }

    @OnClick(R.id.pay_btn)
    void order() {
        switch (payMethod) {
            case "wechatPay":
                // The install check runs first, so a missing app gets its own message before the
                // version check.
                if (!PayUtils.isWechatInstalled(OrderPayActivity.this)) {
                    showToast("请先安装微信再使用该方式支付！");
                } else if (!PayUtils.isWechatPaySupported(OrderPayActivity.this)) {
                    showToast("当前微信版本太低，请升级后再试！");
                } else {
                    presenter.pay(OrderPayActivity.this, treat, payMethod);
                }
                break;
            case "aliPay":
                // Registered before paying so that the "com.lorrara.oyster.PAY_RESULT" broadcast
                // has a listener when it arrives.
                LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("com.lorrara.oyster.PAY_RESULT"));
                presenter.pay(OrderPayActivity.this, treat, payMethod);
                break;
            case "cash":
            // Any other method string falls through to the cash path.
            default:
                presenter.pay(treat, payMethod);
                break;
        }
    }
}
