/*
 * Abstract presenter bound to a SponsorView that declares the four treat actions the view
 * triggers. SponsorPresenterImpl implements them, and SponsorModule.providePresenter exposes that
 * implementation under this type.
 */
package com.lorrara.oyster.treat.sponsor;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.treat.model.Treat;

import kotlin.Metadata;

@Metadata
public abstract class SponsorPresenter extends BasePresenter<SponsorView> {
    public SponsorPresenter(SponsorView mvpView) {
        super(mvpView);
    }

    public abstract void openTreat(Treat treat);

    public abstract void requestPayment(Treat treat);

    public abstract void cancelTreat(Treat treat);

    public abstract void dropReimbursement(Treat treat);

}
