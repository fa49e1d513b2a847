/*
 * Binds the progress row's content view on top of the shared row fields set by the base binder,
 * and clears it after them on unbind. The row layout must contain R.id.content.
 */
package com.lorrara.oyster.treat.detail;

import android.view.View;

import com.lorrara.oyster.R;

public class TreatDetailAdapter$ProgressViewHolder$$ViewBinder<T extends TreatDetailAdapter.ProgressViewHolder> extends TreatDetailAdapter$ViewHolder$$ViewBinder<T> {
  public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
  }

  public void unbind(T target) {
    super.unbind(target);

    target.contentView = null;
  }
}
