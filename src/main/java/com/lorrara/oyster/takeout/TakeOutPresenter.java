/*
 * Abstract presenter for the take-out screen, bound to a TakeOutMvpView through BasePresenter. It
 * declares a refresh that returns a PublishSubject for the caller, setters for address, receive
 * time and display mode, merchant selection, and a date refresh.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.treat.model.Treat;

public abstract class TakeOutPresenter extends BasePresenter<TakeOutMvpView> {
    public TakeOutPresenter(TakeOutMvpView mvpView) {
        super(mvpView);
    }

    public abstract rx.subjects.PublishSubject<Void> refresh();

    public abstract void setAddress(RegularAddress address);

    public abstract void setReceiveTime(DeliverySlot date,
                                        TimeSlot receiveTime);

    public abstract void setDisplayType(TakeOutDayType displayType, Treat treat,
                                        RegularAddress address);

    public abstract void selectMerchant(TakeOutMerchant merchant);

    public abstract void refreshDates();

}
