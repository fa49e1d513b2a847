/*
 * Abstract presenter type that the web activity receives. It combines BasePresenter over
 * ElemeMvpView with ElemeViewActions and declares the address, setup and page-callback methods
 * that ElemePresenter implements.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.treat.model.Treat;

@Metadata
public abstract class ElemePresenterBase extends BasePresenter<ElemeMvpView> implements ElemeViewActions {
    /**
     * Java runs super() before the null check, so a null view reaches BasePresenter first.
     */
    public ElemePresenterBase(ElemeMvpView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public abstract void selectAddress(long addressId);

    public abstract void setupTakeOut(Treat treat, TakeOutMerchant takeOut, RegularAddress address);

    public abstract void loadTip(String url);

    /**
     * Called with each navigated URL; ElemePresenter uses it to record the home page or to detect
     * exit.
     */
    public abstract void onPageNavigated(String url);

    public abstract void onPageFinished(String url);
}
