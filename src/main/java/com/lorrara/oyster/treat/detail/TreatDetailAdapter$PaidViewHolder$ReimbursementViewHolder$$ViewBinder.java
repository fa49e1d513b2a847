/*
 * Connects the reimbursement row holder to its amount and reason views. It extends the base
 * ViewHolder binder, not the paid-row binder, matching the holder's own superclass. So only the
 * shared fields and these two are bound, and unbind clears them in the same order.
 */
package com.lorrara.oyster.treat.detail;

import android.view.View;

import com.lorrara.oyster.R;

public class TreatDetailAdapter$PaidViewHolder$ReimbursementViewHolder$$ViewBinder<T extends TreatDetailAdapter.PaidViewHolder.ReimbursementViewHolder> extends TreatDetailAdapter$ViewHolder$$ViewBinder<T> {
  public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reasonView'");
    target.reasonView = finder.castView(view, R.id.reason, "field 'reasonView'");
  }

  public void unbind(T target) {
    super.unbind(target);

    target.amountView = null;
    target.reasonView = null;
  }
}
