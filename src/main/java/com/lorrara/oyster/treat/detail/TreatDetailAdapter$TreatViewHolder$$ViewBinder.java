/*
 * Binds the summary row's standard, description, count and cost-center views after the base binder
 * sets the shared row fields, and unbind reverses this. Each id must exist in the
 * item_treat_detail layout, or findRequiredView fails and names the field.
 */
package com.lorrara.oyster.treat.detail;

import android.view.View;

import com.lorrara.oyster.R;

public class TreatDetailAdapter$TreatViewHolder$$ViewBinder<T extends TreatDetailAdapter.TreatViewHolder> extends TreatDetailAdapter$ViewHolder$$ViewBinder<T> {
  public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.treat_standard, "field 'standardView'");
    target.standardView = finder.castView(view, R.id.treat_standard, "field 'standardView'");
    view = finder.findRequiredView(source, R.id.treat_description, "field 'descView'");
    target.descView = finder.castView(view, R.id.treat_description, "field 'descView'");
    view = finder.findRequiredView(source, R.id.treat_count, "field 'countView'");
    target.countView = finder.castView(view, R.id.treat_count, "field 'countView'");
    view = finder.findRequiredView(source, R.id.cost_center, "field 'costCenterView'");
    target.costCenterView = finder.castView(view, R.id.cost_center, "field 'costCenterView'");
  }

  public void unbind(T target) {
    super.unbind(target);

    target.standardView = null;
    target.descView = null;
    target.countView = null;
    target.costCenterView = null;
  }
}
