/*
 * Hosts a single TreatListFragment: start packs a status and a new-item flag into the intent,
 * onPreCreate reads them back, and initViews adds the fragment to the container.
 */
package com.lorrara.oyster.treat.sponsor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;

public class TreatListActivity extends BaseActivity {
    private String status;
    private boolean hasNew;

    public static void start(Activity context, String status, boolean hasNew) {
        Intent intent = new Intent(context, TreatListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("hasNew", hasNew);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_container_one_fragment;
    }

    @Override
    public final void onPreCreate() {
        status = getIntent().getStringExtra("status");
        hasNew = getIntent().getBooleanExtra("hasNew", false);
    }

    @Override
    public final void initViews() {
        setTitle("李四的宴请");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Arguments: history mode on, the caller's new-item flag, not opened from a push, and
        // treat id 0.
        TreatListFragment fragment = TreatListFragment.FragmentFactory.newInstance(status, true, hasNew, false, 0L);
        transaction.add(R.id.container_view, fragment).commit();
    }
}
