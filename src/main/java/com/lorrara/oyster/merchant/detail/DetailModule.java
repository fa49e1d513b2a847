/*
 * Holds the view, merchant, page mode and booking given at construction; the factories in this
 * package read these package-private fields directly, and providePresenter hands the
 * implementation out as the DetailPresenter type.
 */
package com.lorrara.oyster.merchant.detail;

import kotlin.Metadata;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.treat.model.Treat;

@Metadata
public final class DetailModule {
   final DetailView view;
   final Merchant merchant;
   final PageMode pageMode;
   final Treat booking;
   
   public DetailModule(DetailView mvpView, Merchant merchant, PageMode pageMode, Treat booking) {
      this.view = mvpView;
      this.merchant = merchant;
      this.pageMode = pageMode;
      this.booking = booking;
   }
   
   public static DetailPresenter providePresenter(DetailPresenterImpl presenter) {
      return presenter;
   }
}
