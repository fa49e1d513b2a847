/*
 * UnionPay card management screen. refreshContent sets the title, points both add-card buttons at
 * one shared listener and builds a presenter from this activity and the app component's card API.
 * onStart asks that presenter to load cards, so refreshContent must have run before it. The
 * add-card listener starts AddUnionPayCardActivity from the activity the presenter holds.
 */
package com.lorrara.oyster.person;

import android.content.Intent;
import android.view.View;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.model.UnionPayApi;

import java.util.HashMap;

public final class UnionPayManageActivity extends BaseActivity {


    /**
     * Static holder with no members.
     */
    public static final UnionPayManageCompanion companion = new UnionPayManageCompanion();
    private UnionPayManagePresenter presenter;
    private HashMap<Integer, View> viewCache;

    /**
     * Static accessor for the presenter; it returns null before refreshContent has run.
     */
    public static final UnionPayManagePresenter getPresenter(UnionPayManageActivity activity) {
        return activity.presenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_union_pay_manage;
    }

    // Looks a view up once and caches it by id.
    public final View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    /**
     * Starts the add-card screen from the activity held by the presenter, so a click before
     * refreshContent has built the presenter fails.
     */
    private final View.OnClickListener addCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UnionPayManageActivity destActivity = presenter.activity;
            destActivity.startActivity(new Intent(destActivity, AddUnionPayCardActivity.class));
        }
    };

    @Override
    public final void refreshContent() {
        setTitle("银联支付");
        ((TwoTextView) findCachedViewById(R.id.addCardBtn1)).setOnClickListener(addCardClickListener);
        ((TwoTextView) findCachedViewById(R.id.addCardBtn2)).setOnClickListener(addCardClickListener);

        AppComponent applicationComponent = getAppComponent();
        UnionPayApi cardRepo = applicationComponent.getCardRepo();
        // A new presenter is made on every refreshContent call, replacing any earlier one.
        presenter = new UnionPayManagePresenter(this, cardRepo);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Cards are loaded again each time the screen starts.
        presenter.loadCards();
    }

    public static final class UnionPayManageCompanion {
        private UnionPayManageCompanion() {
        }
    }
}
