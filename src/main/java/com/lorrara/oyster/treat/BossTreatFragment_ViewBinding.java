package com.lorrara.oyster.treat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment_ViewBinding;

/**
 * The parent binding runs first so BaseFragment views are bound as well. A missing id makes
 * findRequiredView throw instead of leaving a null field.
 */
public class BossTreatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BossTreatFragment target;

  public BossTreatFragment_ViewBinding(BossTreatFragment target, View source) {
    super(target, source);
    this.target = target;

    target.selectMerchantView = Utils.findRequiredViewAsType(source, R.id.select_merchant, "field 'selectMerchantView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.changeMerchantView = Utils.findRequiredViewAsType(source, R.id.change_merchant, "field 'changeMerchantView'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
  }

  /**
   * This fragment's own views are cleared, then the parent is unbound, so it holds no stale
   * views after unbind.
   */
  @Override public void unbind() {
    BossTreatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMerchantView = null;
    target.nameView = null;
    target.addressView = null;
    target.changeMerchantView = null;
    target.payBtn = null;

    super.unbind();
  }
}
