/*
 * Screen titled 已处理 ("processed"). It shows an ApproverListFragment built with
 * TreatStatus.CLOSED_STATUSES inside the single-container layout.
 */
package com.lorrara.oyster;

import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.treat.model.TreatStatus;
import com.lorrara.oyster.treat.approver.ApproverListFragment;

public class ProcessedActivity extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_container_one_fragment;
    }

    @Override
    public final void refreshContent() {
        setTitle("已处理");
        // Uses add rather than replace, so each call to refreshContent puts another fragment into
        // container_view on top of any that is already there.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_view,
                        ApproverListFragment.Factory.newInstance(TreatStatus.CLOSED_STATUSES, true, false, 0L)
                ).commit();
    }
}
