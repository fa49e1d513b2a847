/*
 * Binds the eleven views of a treat list row into the holder's fields and clears them again. bind
 * looks up each view as required by id, so ButterKnife throws if the layout lacks any of them, and
 * the quoted field description is what that error names. castView converts each found view to its
 * field's type. unbind nulls every field so the holder no longer references the row's views.
 */
package com.lorrara.oyster.treat.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.ProgressView;

public class TreatListAdapter$ViewHolder$$ViewBinder<T extends TreatListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast must use the same id; the description string only labels a failure.
    view = finder.findRequiredView(source, R.id.treat_description, "field 'reasonView'");
    target.reasonView = finder.castView(view, R.id.treat_description, "field 'reasonView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.treat_progress, "field 'processTextView'");
    target.processTextView = finder.castView(view, R.id.treat_progress, "field 'processTextView'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'processView'");
    target.processView = finder.castView(view, R.id.progress_view, "field 'processView'");
    // actionLayout, dividerView and merchantLayout are declared as plain View, so the found view
    // is assigned without a cast.
    view = finder.findRequiredView(source, R.id.action_layout, "field 'actionLayout'");
    target.actionLayout = view;
    view = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.merchant_layout, "field 'merchantLayout'");
    target.merchantLayout = view;
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantNameView'");
    target.merchantNameView = finder.castView(view, R.id.merchant_name, "field 'merchantNameView'");
    view = finder.findRequiredView(source, R.id.select_merchant, "field 'selectMerchantView'");
    target.selectMerchantView = finder.castView(view, R.id.select_merchant, "field 'selectMerchantView'");
    view = finder.findRequiredView(source, R.id.action, "field 'actionBtn'");
    target.actionBtn = finder.castView(view, R.id.action, "field 'actionBtn'");
    view = finder.findRequiredView(source, R.id.more_action, "field 'moreActionBtn'");
    target.moreActionBtn = finder.castView(view, R.id.more_action, "field 'moreActionBtn'");
  }

  /**
   * Must clear exactly the fields bind sets. A field added to bind but not cleared here keeps its
   * view referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.reasonView = null;
    target.timeView = null;
    target.processTextView = null;
    target.processView = null;
    target.actionLayout = null;
    target.dividerView = null;
    target.merchantLayout = null;
    target.merchantNameView = null;
    target.selectMerchantView = null;
    target.actionBtn = null;
    target.moreActionBtn = null;
  }
}
