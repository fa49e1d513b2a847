package com.lorrara.oyster.treat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment$$ViewBinder;

/**
 * The parent binder runs first so BaseFragment views are bound as well. A missing id makes
 * findRequiredView throw instead of leaving a null field.
 */
public class BossTreatFragment$$ViewBinder<T extends BossTreatFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.select_merchant, "field 'selectMerchantView'");
    target.selectMerchantView = finder.castView(view, R.id.select_merchant, "field 'selectMerchantView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.change_merchant, "field 'changeMerchantView'");
    target.changeMerchantView = finder.castView(view, R.id.change_merchant, "field 'changeMerchantView'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
  }

  /**
   * The parent is unbound first, then this fragment's own views are cleared so it holds no stale
   * views after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.selectMerchantView = null;
    target.nameView = null;
    target.addressView = null;
    target.changeMerchantView = null;
    target.payBtn = null;
  }
}
