package com.lorrara.oyster.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity$$ViewBinder;

/**
 * Extends the base binder. super.bind runs first so the base fields are set before this screen's
 * fields.
 */
public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.personal_amount, "field 'personalAmountView'");
        target.personalAmountView = finder.castView(view, R.id.personal_amount, "field 'personalAmountView'");
        view = finder.findRequiredView(source, R.id.amount, "field 'amountView'");
        target.amountView = finder.castView(view, R.id.amount, "field 'amountView'");
        view = finder.findRequiredView(source, R.id.corp_amount, "field 'corpAmountView'");
        target.corpAmountView = finder.castView(view, R.id.corp_amount, "field 'corpAmountView'");
        view = finder.findRequiredView(source, R.id.amount_tips, "field 'amountTipsView'");
        target.amountTipsView = finder.castView(view, R.id.amount_tips, "field 'amountTipsView'");
        // pay_btn is both the payBtn field and the trigger for order().
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'order'");
        target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
        view.setOnClickListener(new PayButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.blur, "field 'blurView'");
        target.blurView = view;
        // The three pay views get click listeners that route to onClick.
        view = finder.findRequiredView(source, R.id.wxpay, "method 'onClick'");
        view.setOnClickListener(new WxPayClickListener(this, target));
        view = finder.findRequiredView(source, R.id.alipay, "method 'onClick'");
        view.setOnClickListener(new AliPayClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cash, "method 'onClick'");
        view.setOnClickListener(new CashClickListener(this, target));

        // The list keeps the order wxpay, alipay, cash. Both selectedIndex and the initial icon
        // setup in initView depend on that order.
        target.payViews = ButterKnife.Finder.listOf(
                finder.<TextView>findRequiredView(source, R.id.wxpay, "field 'payViews'"),
                finder.<TextView>findRequiredView(source, R.id.alipay, "field 'payViews'"),
                finder.<TextView>findRequiredView(source, R.id.cash, "field 'payViews'")
        );
    }

    /**
     * Clears the base fields, then this screen's fields. The click listeners set in bind stay on
     * the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.personalAmountView = null;
        target.amountView = null;
        target.corpAmountView = null;
        target.amountTipsView = null;
        target.payBtn = null;
        target.blurView = null;
        target.payViews = null;
    }
}
