/*
 * Hosts the staff list. initPresenter builds the StaffPresenter with the app component's treat
 * manager and creates the adapter, wiring the activity in as the adapter's StaffContract so that
 * rows can call openTreatList. loadData then asks the presenter to load.
 */
package com.lorrara.oyster.staff;

import android.content.Intent;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerActivity;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.treat.list.TreatListActivity;

public class StaffManagerActivity extends BaseRecyclerActivity implements StaffContract, AdapterHost {

    StaffPresenter presenter;
    StaffAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    public final void initViews() {
        setTitle(R.string.staff_manager);
    }

    @Override
    public final void initPresenter() {
        presenter = new StaffPresenter(this, this, getAppComponent().getTreatManager());
        adapter = new StaffAdapter();
        // getAdapter returns null until this line has run, because the adapter is created only
        // here.
        adapter.presenter = this;
    }

    @Override
    public final void loadData() {
        presenter.load();
    }

    @Override
    public final void openTreatList() {
        startActivity(new Intent(this, TreatListActivity.class));
    }

    @Override
    public final BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.header_subordinate;
    }
}
