/*
 * Connects an OrderPayActivity to the views found inside source. The constructor looks up each
 * required view by id, casts it to its field type, stores it on the activity and attaches
 * debounced click listeners. unbind later nulls those fields and detaches the listeners. The four
 * clickable views are also kept in this object's own fields, because unbind needs them after the
 * activity's fields are cleared.
 */
package com.lorrara.oyster.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity_ViewBinding;
import com.lorrara.oyster.common.view.TwoTextView;

/**
 * Extends the base binding. super binds first so the base fields are set before this screen's
 * fields.
 */
public class OrderPayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrderPayActivity target;
    private View payBtnView;
    private View wxpayView;
    private View alipayView;
    private View cashView;

    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.personalAmountView = Utils.findRequiredViewAsType(source, R.id.personal_amount, "field 'personalAmountView'", TextView.class);
        target.amountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountView'", TwoTextView.class);
        target.corpAmountView = Utils.findRequiredViewAsType(source, R.id.corp_amount, "field 'corpAmountView'", TextView.class);
        target.amountTipsView = Utils.findRequiredViewAsType(source, R.id.amount_tips, "field 'amountTipsView'", TextView.class);
        // pay_btn is both the payBtn field and the trigger for order().
        View view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'order'");
        target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
        this.payBtnView = view;
        // The debounced listener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap calls order() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.order();
            }
        });
        target.blurView = Utils.findRequiredView(source, R.id.blur, "field 'blurView'");
        // The three pay views get click listeners that route to onClick.
        DebouncingOnClickListener payViewClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        };
        // One listener instance serves all three pay views, and onClick receives the clicked view
        // to tell them apart.
        this.wxpayView = Utils.findRequiredView(source, R.id.wxpay, "field 'payViews' and method 'onClick'");
        this.wxpayView.setOnClickListener(payViewClick);
        this.alipayView = Utils.findRequiredView(source, R.id.alipay, "field 'payViews' and method 'onClick'");
        this.alipayView.setOnClickListener(payViewClick);
        this.cashView = Utils.findRequiredView(source, R.id.cash, "field 'payViews' and method 'onClick'");
        this.cashView.setOnClickListener(payViewClick);

        // The list keeps the order wxpay, alipay, cash. Both selectedIndex and the initial icon
        // setup in initViews depend on that order.
        target.payViews = Utils.listOf(
                Utils.castView(this.wxpayView, R.id.wxpay, "field 'payViews'", TextView.class),
                Utils.castView(this.alipayView, R.id.alipay, "field 'payViews'", TextView.class),
                Utils.castView(this.cashView, R.id.cash, "field 'payViews'", TextView.class));
    }

    /**
     * Clears this screen's fields and listeners, then the base fields. May be called only once.
     */
    @Override
    public void unbind() {
        OrderPayActivity target = this.target;
        // target doubles as the bound flag. It is cleared before anything else, so a second call
        // fails here before touching any view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.personalAmountView = null;
        target.amountView = null;
        target.corpAmountView = null;
        target.amountTipsView = null;
        target.payBtn = null;
        target.blurView = null;
        target.payViews = null;
        // Listeners are removed through the kept view references, since the activity's fields were
        // already nulled above.
        this.payBtnView.setOnClickListener(null);
        this.payBtnView = null;
        this.wxpayView.setOnClickListener(null);
        this.wxpayView = null;
        this.alipayView.setOnClickListener(null);
        this.alipayView = null;
        this.cashView.setOnClickListener(null);
        this.cashView = null;
        // The base binding is cleared last, the reverse of the constructor, where super ran first.
        super.unbind();
    }
}
