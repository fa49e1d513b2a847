package com.lorrara.oyster.takeout.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Delayed callback that refreshes again without the loading indicator and keeps auto refresh on.
final class RetryRefresh extends Lambda<Unit> implements Function0<Unit> {
    final TakeOutDetailPresenterImpl presenter;

    RetryRefresh(TakeOutDetailPresenterImpl takeOutDetailPresenterImpl) {
        super(0);
        this.presenter = takeOutDetailPresenterImpl;
    }

    @Override
    public final Unit invoke() {
        // Passes autoRefresh=true, so refresh queues yet another RetryRefresh, one every 60
        // seconds.
        this.presenter.refresh(false, true);
        return Unit.INSTANCE;
    }
}
