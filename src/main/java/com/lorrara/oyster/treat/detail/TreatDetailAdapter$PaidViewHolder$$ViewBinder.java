/*
 * Connects the paid-order row holder to the views in its layout. bind runs the base binder first,
 * which fills the shared date, avatar, time and action fields. It then finds each required id in
 * source, casts it to the field's type and stores it on the target. unbind clears the base fields
 * first, then these. An absent id makes findRequiredView fail with the quoted field description.
 */
package com.lorrara.oyster.treat.detail;

import android.view.View;

import com.lorrara.oyster.R;

public class TreatDetailAdapter$PaidViewHolder$$ViewBinder<T extends TreatDetailAdapter.PaidViewHolder> extends TreatDetailAdapter$ViewHolder$$ViewBinder<T> {
  public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNoView'");
    target.orderNoView = finder.castView(view, R.id.order_no, "field 'orderNoView'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.corp_amount, "field 'corpAmountView'");
    target.corpAmountView = finder.castView(view, R.id.corp_amount, "field 'corpAmountView'");
    view = finder.findRequiredView(source, R.id.personal_amount, "field 'personalAmountView'");
    target.personalAmountView = finder.castView(view, R.id.personal_amount, "field 'personalAmountView'");
    view = finder.findRequiredView(source, R.id.treat_count, "field 'countView'");
    target.countView = finder.castView(view, R.id.treat_count, "field 'countView'");
    // target is typed as PaidViewHolder, so this timeView is that class's own field, which hides
    // ViewHolder.timeView. The R.id.time view stored by the base binder is left untouched.
    view = finder.findRequiredView(source, R.id.paid_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.paid_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.personal_layout, "field 'personalLayout'");
    target.personalLayout = finder.castView(view, R.id.personal_layout, "field 'personalLayout'");
    view = finder.findRequiredView(source, R.id.show_code, "field 'showCodeView'");
    target.showCodeView = finder.castView(view, R.id.show_code, "field 'showCodeView'");
    // blurView is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.blur, "field 'blurView'");
    target.blurView = view;
  }

  public void unbind(T target) {
    super.unbind(target);

    target.orderNoView = null;
    target.amountView = null;
    target.corpAmountView = null;
    target.personalAmountView = null;
    target.countView = null;
    target.timeView = null;
    target.personalLayout = null;
    target.showCodeView = null;
    target.blurView = null;
  }
}
