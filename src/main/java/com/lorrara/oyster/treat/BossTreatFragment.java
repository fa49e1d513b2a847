package com.lorrara.oyster.treat;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment;

/**
 * Its views are filled by the generated binder, which requires every id below in
 * fragment_boss_treat.
 */
public class BossTreatFragment extends BaseFragment {

    @Bind(R.id.select_merchant)
    TextView selectMerchantView;
    @Bind(R.id.name)
    TextView nameView;
    @Bind(R.id.address)
    TextView addressView;
    @Bind(R.id.change_merchant)
    TextView changeMerchantView;
    @Bind(R.id.pay_btn)
    Button payBtn;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_boss_treat;
    }
}
