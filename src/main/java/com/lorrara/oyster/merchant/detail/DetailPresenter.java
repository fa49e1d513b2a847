/*
 * Declares the detail screen's actions as abstract methods over the DetailView given at
 * construction. The base class keeps that view, and the work behind each action is left to a
 * subclass.
 */
package com.lorrara.oyster.merchant.detail;

import com.lorrara.oyster.base.BasePresenter;

/**
 * The detail screen's presenter: MerchantDetailActivity calls these, DetailPresenterImpl does them.
 */
public abstract class DetailPresenter extends BasePresenter<DetailView> {

    public DetailPresenter(DetailView view) {
        super(view);
    }

    public abstract void loadMerchant();

    public abstract void bindAlipayAccount();

    public abstract void confirmMerchant();

    public abstract void changeMerchant();

    public abstract void continueWithMerchant();

    public abstract void openBooking();

    public abstract void showPhoneNumbers();

    public abstract void showAddress();
}
