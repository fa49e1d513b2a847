/*
 * Error handler for the saveTreat subscription in SponsorPresenterImpl.openTreat. It hides the
 * loading indicator shown before the request, then hands the Throwable to the view's handleError
 * with false.
 */
package com.lorrara.oyster.treat.sponsor;

import kotlin.Metadata;
import rx.functions.Action1;

@Metadata
final class PushErrorCallback<T> implements Action1 {
    final SponsorPresenterImpl presenter;

    PushErrorCallback(SponsorPresenterImpl presenter){
        this.presenter = presenter;
    }

    public final void call(Object it) {
        Throwable th = (Throwable) it;
        SponsorPresenterImpl.getView(presenter).hideLoading();
        SponsorPresenterImpl.getView(presenter).handleError(th, false);
    }
}
