package com.lorrara.oyster.takeout.pickaddress;

public final class PickAddressModule {
    final PickAddressView view;

    public PickAddressModule(PickAddressView pickAddressView) {
        c.d.b.f_2.b(pickAddressView, "view");
        this.view = pickAddressView;
    }

    /**
     * Binds the abstract presenter to its implementation by returning the same instance unchanged.
     */
    public static PickAddressPresenter providePresenter(PickAddressPresenterImpl pickAddressPresenterImpl) {
        c.d.b.f_2.b(pickAddressPresenterImpl, "presenter");
        return pickAddressPresenterImpl;
    }
}
