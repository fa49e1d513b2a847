/*
 * Binds the views of the boss treat layout, covering merchant selection, name, address and a pay
 * button. The class supplies only the layout id to BaseFragment and attaches no listeners or data
 * itself.
 */
package com.lorrara.oyster.treat;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment;

public class BossTreatFragment extends BaseFragment {

    @BindView(R.id.select_merchant)
    TextView selectMerchantView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.address)
    TextView addressView;
    @BindView(R.id.change_merchant)
    TextView changeMerchantView;
    @BindView(R.id.pay_btn)
    Button payBtn;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_boss_treat;
    }
}
