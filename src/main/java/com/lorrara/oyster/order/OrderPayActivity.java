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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.event.PaidEvent;
import com.lorrara.oyster.common.event.PayDoneEvent;
import com.lorrara.oyster.common.model.Payment;
import com.lorrara.oyster.common.model.Treat;
import com.lorrara.oyster.common.model.TreatStandard;
import com.lorrara.oyster.common.util.TextFormatter;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.detail.OrderDetailActivity;
import com.lorrara.oyster.wxapi.WxPayResultEvent;

import java.util.List;

/**
 * Pays the personal share of a treat, meaning the amount above the standard. The user picks
 * WeChat, Alipay or cash, and cash is the default.
 */
public class OrderPayActivity extends BaseActivity implements OrderPayView {

    Drawable checkedIcon;
    Drawable uncheckedIcon;

    @Bind({R.id.wxpay, R.id.alipay, R.id.cash})
    List<TextView> payViews;
    @Bind(R.id.personal_amount) TextView personalAmountView;
    @Bind(R.id.amount) TwoTextView amountView;
    @Bind(R.id.corp_amount) TextView corpAmountView;
    @Bind(R.id.amount_tips) TextView amountTipsView;
    @Bind(R.id.pay_btn) Button payBtn;
    @Bind(R.id.blur) View blurView;

    /**
     * payMethod and selectedIndex must change together. Index 2 is cash, matching the wxpay,
     * alipay, cash order of payViews.
     */
    String payMethod = "cash";
    int selectedIndex = 2;

    Treat treat;
    Payment payment;

    /**
     * Registered only when paying with aliPay, and unregistered in onDestroy.
     */
    BroadcastReceiver payResultReceiver = new PayResultReceiver(OrderPayActivity.this);

    OrderPayPresenter presenter;

    /**
     * The extra keys "treat" and "Payment" are case-sensitive and must match readArguments.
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
        PaidEvent event = new PaidEvent();
        de.greenrobot.event.c_2.a().c(event);
        // The status is set on the local copy before it is handed to the detail screen.
        treat.setStatus("paidOverCost");
        OrderDetailActivity.start(this, treat, payment, false);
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
    public void initView() {
        setTitle("个人支付");

        // The starting icons mark cash as checked to match the default selectedIndex of 2.
        payViews.get(0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_wxpay, 0, R.drawable.v_uncheck, 0);
        payViews.get(1).setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_alipay, 0, R.drawable.v_uncheck, 0);
        payViews.get(2).setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_cash, 0, R.drawable.v_check, 0);

        // 个人风险 = 超标金额
        personalAmountView.setText(TextFormatter.format(payment.getExceededPriceInCent()));
        // 团餐总金额 = 个人风险 + 企业风险
        amountView.setContent(getString(R.string.yuan,
                TextFormatter.format(payment.getExceededPriceInCent() + payment.getCorpPaidPriceInCent())));
        // 企业已垫付金额 = 企业分摊的金额
        corpAmountView.setText(getString(R.string.yuan, TextFormatter.format(payment.getCorpPaidPriceInCent())));
        // 个人需要支付金额 = 超标准金额
        payBtn.setText(getString(R.string.continue_pay, TextFormatter.format(payment.getExceededPriceInCent())));

        // 显示标准金额还是另外一些文字
        if (payment.getCorpPaidPriceInCent() == 0) {
            // When the company paid nothing, the tip text replaces the standard amount.
            amountTipsView.setText("个人全额垫付");
        } else {
            TreatStandard standard = treat.getTreatStandard();
            // "perTreat" shows one limit for the whole treat. Any other type shows the limit per
            // person times the attendance.
            if ("perTreat".equals(standard.getType())) {
                amountTipsView.setText(getString(R.string.yuan, TextFormatter.format(standard.getLimitInCent())));
            } else {
                // Integer division drops the cents. For example, 5050 cents is shown as 50, unlike
                // the formatted branch above.
                amountTipsView.setText(getString(R.string.yuan, standard.getLimitInCent()/100)
                        + " x " + getString(R.string.ren, treat.getAttendance()));
            }
        }

        updatePayViews();

        // A new poller starts every time initView runs.
        new PayStatusPoller(this).start();
    }

    @Override
    public void readArguments() {
        treat = (Treat) getIntent().getSerializableExtra("treat");
        payment = (Payment) getIntent().getSerializableExtra("Payment");
    }

    @Override public void injectDependencies() {
        OrderPayComponent component = Dagger_OrderPayComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .orderPayModule(new OrderPayModule(this))
                .build();
        component.inject(this);
    }

    @Override public void releasePresenters() {
        presenter.release();
    }

    @OnClick({R.id.wxpay, R.id.alipay, R.id.cash})
    public void onClick(View view) {
        // An unknown view id leaves the selection unchanged, and the icons are still redrawn.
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
        // The drawables are loaded lazily on the first redraw and dropped in onDestroy.
        if (checkedIcon == null) {
            checkedIcon = ContextCompat.getDrawable(this, R.drawable.v_check);
        }
        if (uncheckedIcon == null) {
            uncheckedIcon = ContextCompat.getDrawable(this, R.drawable.v_uncheck);
        }
        ButterKnife.apply(payViews, new UpdatePayViewAction(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        checkedIcon = null;
        uncheckedIcon = null;
        // This runs even if aliPay was never chosen. LocalBroadcastManager ignores a receiver that
        // isn't registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    public void onEvent(PayDoneEvent event) {
        finish();
    }

    public void onEvent(WxPayResultEvent event) {
        // The WeChat result event uses the two-argument pay call with a fixed "wechatPay".
        presenter.pay(treat, "wechatPay");
    }

    @OnClick(R.id.pay_btn)
    void order() {
        switch (payMethod) {
            case "wechatPay":
                // Both checks must pass before a WeChat payment starts. A failure only shows a
                // toast.
                if (!com.c.b.b.h.d_2.a(OrderPayActivity.this, null).a()) {
                    showToast("请先安装微信再使用该方式支付！");
                } else if (!com.c.b.b.h.d_2.a(OrderPayActivity.this, null).b()) {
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
            // Any unexpected method takes the cash path.
            default:
                presenter.pay(treat, payMethod);
                break;
        }
    }
}
