/*
 * Handles a failed stream on the pre-order screen: it reports the error, hides the loading
 * indicator and then finishes the activity, in that order.
 */
package com.lorrara.oyster.order.preorder;

import kotlin.Metadata;
import rx.functions.Action1;

@Metadata
final class ErrorSubscriber<T> implements Action1<Throwable> {
   final PreOrderPresenter presenter;

   ErrorSubscriber(PreOrderPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void call(Throwable value) {
      Throwable error = value;
      this.presenter.activity.handleError(error, false);
      this.presenter.activity.hideLoading();
      this.presenter.activity.finish();
   }
}
