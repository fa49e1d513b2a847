/*
 * Wires ReimbursementActivity's annotated fields to views found under the given root and routes
 * submit-button clicks to apply(). Each lookup is required: a missing id or a wrong type throws,
 * with the field description as the message. unbind() clears every field and the click listener,
 * then lets the base binding clear its own state.
 */
package com.lorrara.oyster.reimbursement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity_ViewBinding;
import com.lorrara.oyster.common.view.TwoTextView;

public class ReimbursementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private View submitView;
    private ReimbursementActivity target;


    public ReimbursementActivity_ViewBinding(final ReimbursementActivity target,View source) {
        super(target, source);
        this.target = target;
        target.standardView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.standard,"field 'standardView'",TwoTextView.class);
        target.countView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.count,"field 'countView'",TwoTextView.class);
        target.corpAmountView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.corp_amount,"field 'corpAmountView'",TwoTextView.class);
        target.personalAmountView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.personalAmountView,"field 'personalAmountView'",TwoTextView.class);
        target.amountLabelView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.amount_label,"field 'amountLabelView'",TextView.class);
        target.amountView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.amount,"field 'amountView'",EditText.class);
        target.descLabelView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.desc_label,"field 'descLabelView'",TextView.class);
        target.descView = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.desc,"field 'descView'",EditText.class);
        View view;
        // One lookup serves both the submitBtn field and the click handler; the view is kept in
        // submitView so unbind can remove the listener.
        view = butterknife.internal.Utils.findRequiredView(source,R.id.submit_btn,"field 'submitBtn' and method 'apply'");
        target.submitBtn = butterknife.internal.Utils.castView(view,R.id.submit_btn,"field 'submitBtn'",Button.class);
        this.submitView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls apply
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.apply();
            }
        });
    }

    @Override
    public final void unbind() {
        ReimbursementActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target != null) {
            this.target = null;
            target.standardView = null;
            target.countView = null;
            target.corpAmountView = null;
            target.personalAmountView = null;
            target.amountLabelView = null;
            target.amountView = null;
            target.descLabelView = null;
            target.descView = null;
            target.submitBtn = null;
            // Removing the listener drops the anonymous class's hold on the activity.
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            super.unbind();
        } else{
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
