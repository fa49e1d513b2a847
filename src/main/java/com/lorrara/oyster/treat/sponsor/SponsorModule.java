/*
 * Holds the SponsorView that SponsorViewFactory hands out, and provides the identity binding from
 * SponsorPresenterImpl to SponsorPresenter.
 */
package com.lorrara.oyster.treat.sponsor;

public class SponsorModule {

  SponsorView view;

  public SponsorModule(SponsorView view) {
    this.view = view;
  }

  public static SponsorPresenter providePresenter(SponsorPresenterImpl impl) {
    return impl;
  }
}
