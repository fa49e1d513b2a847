/*
 * Defines the pick-address presenter contract. refresh reloads nearby addresses, search looks
 * addresses up by keyword, and selectLocation records a choice; all results go to the
 * PickAddressView.
 */
package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.takeout.RegularAddress;

public abstract class PickAddressPresenter extends BasePresenter<PickAddressView> {
    public abstract void refresh();

    public abstract void search(String str);

    public abstract void selectLocation(RegularAddress regularAddress);

    public PickAddressPresenter(PickAddressView pickAddressView) {
        super(pickAddressView);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pickAddressView, "view");
    }
}
