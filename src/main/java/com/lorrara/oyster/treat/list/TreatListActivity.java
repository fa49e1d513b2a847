/*
 * Hosts a single list fragment: start packs a status filter and a hasNew flag into the launching
 * intent, and onPreCreate reads them back. initViews then builds the fragment from those fields
 * and adds it to the container view, so the extras must already have been read.
 */
package com.lorrara.oyster.treat.list;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.treat.sponsor.TreatListFragment;

public class TreatListActivity extends BaseActivity {

    @BindView(R.id.container_view)
    FrameLayout containerView;

    private String status;
    private boolean hasNew;

    /**
     * The extra keys must match those read in onPreCreate. A mismatch falls back to an empty
     * status and false.
     */
    public static void start(Activity activity, String status, boolean hasNew) {
        Intent intent = new Intent(activity, TreatListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("hasNew", hasNew);
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_container_one_fragment;
    }

    @Override
    public final void onPreCreate() {
        // A missing hasNew reads as false, and a missing status as empty: no filter.
        status = getIntent().hasExtra("status") ? getIntent().getStringExtra("status") : "";
        hasNew = getIntent().getBooleanExtra("hasNew", false);
    }

    @Override
    public final void initViews() {
        setTitle("张三的宴请");
        // Only status and hasNew come from the intent; the other three arguments are fixed for
        // this screen.
        TreatListFragment treatListFragment = TreatListFragment.FragmentFactory.newInstance(status, true, hasNew, false, 0L);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_view, treatListFragment)
                .commit();
    }
}
