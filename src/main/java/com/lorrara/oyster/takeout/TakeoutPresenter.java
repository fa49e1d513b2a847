/*
 * Declares the abstract presenter for the dish-picking screen, bound to a PickDishView through
 * BasePresenter. Subclasses supply loading, lifecycle hooks, selection checks, dish refresh, order
 * placement, the title and reset. A package-level static field, read through getInstance, holds
 * one shared presenter.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.takeout.pickdish.PickDishView;
import com.lorrara.oyster.treat.model.Treat;

@kotlin.Metadata
public abstract class TakeoutPresenter extends BasePresenter<PickDishView> {
    /**
     * This class never assigns it, so getInstance returns null until code in this package stores a
     * presenter here.
     */
    static TakeoutPresenter instance;
    public static final Companion Companion = new Companion((byte) 0);

    @kotlin.Metadata
    public static final class Companion {
        private Companion() {
        }

        /* synthetic */ public Companion(byte b) {
            this();
        }
    }

    public TakeoutPresenter(PickDishView pickDishView) {
        super(pickDishView);
    }

    public static final TakeoutPresenter getInstance() {
        return instance;
    }

    public abstract void load();

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void placeOrder(UserProfile userProfile, Treat treat, TakeOutMerchant merchant, RegularAddress regularAddress, DeliverySlot deliverySlot, TimeSlot timeSlot, TakeOutDayType takeOutDayType);

    public abstract void refreshDish(DetailAddress detailAddress, int type, DeliverySlot deliverySlot, TimeSlot timeSlot, CharSequence note, CharSequence extraNote);

    public abstract boolean canDeselect(Dish dish);

    public abstract boolean canSelect(Dish dish);

    public abstract String getTitle();

    public abstract void reset();
}
