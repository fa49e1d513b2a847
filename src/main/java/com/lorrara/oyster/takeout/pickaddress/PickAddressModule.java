/*
 * Holds the view given at construction for the view factory to read, and exposes the presenter
 * implementation under the abstract PickAddressPresenter type.
 */
package com.lorrara.oyster.takeout.pickaddress;

public final class PickAddressModule {
    final PickAddressView view;

    public PickAddressModule(PickAddressView pickAddressView) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pickAddressView, "view");
        this.view = pickAddressView;
    }

    /**
     * This method is static and returns its argument unchanged, so it uses no module state.
     */
    public static PickAddressPresenter providePresenter(PickAddressPresenterImpl pickAddressPresenterImpl) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pickAddressPresenterImpl, "presenter");
        return pickAddressPresenterImpl;
    }
}
