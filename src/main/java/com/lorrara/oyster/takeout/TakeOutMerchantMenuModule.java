/*
 * Holds the menu screen's view and supplies other objects for the menu graph through static
 * methods. Two of these are casts that present one presenter under another interface, and two
 * build adapters with the Application as Context.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;
import android.content.Context;

import com.lorrara.oyster.takeout.pickdish.DishAdapter;
import com.lorrara.oyster.takeout.pickdish.MenuLoader;
import com.lorrara.oyster.takeout.pickdish.PickDishAdapter;
import com.lorrara.oyster.takeout.pickdish.PickDishPresenter;
import com.lorrara.oyster.takeout.pickdish.PickDishView;

import kotlin.jvm.internal.Intrinsics;

public final class TakeOutMerchantMenuModule {
    /**
     * Set once in the constructor and never null; package-private, so code in this package can
     * read it.
     */
    final PickDishView mvpView;

    public TakeOutMerchantMenuModule(PickDishView pickDishView) {
        Intrinsics.checkParameterIsNotNull(pickDishView, "mvpView");
        this.mvpView = pickDishView;
    }

    /**
     * Plain cast: throws ClassCastException if the order presenter does not implement
     * TakeoutPresenter.
     */
    public static TakeoutPresenter provideMenuView(com.lorrara.oyster.takeout.PickDishPresenter takeoutOrderPresenter) {
        Intrinsics.checkParameterIsNotNull(takeoutOrderPresenter, "p");
        return (TakeoutPresenter) takeoutOrderPresenter;
    }

    /**
     * Builds a new adapter on each call; the Application is passed as the Context, so the adapter
     * is not tied to an activity.
     */
    public static PickDishAdapter provideDishRepository(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        return new PickDishAdapter((Context) application);
    }

    public static DishAdapter provideCartRepository(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        return new DishAdapter((Context) application);
    }

    /**
     * A plain cast like provideMenuView: a presenter that does not implement MenuLoader throws
     * ClassCastException.
     */
    public static MenuLoader provideMenuModel(PickDishPresenter pickDishPresenter) {
        Intrinsics.checkParameterIsNotNull(pickDishPresenter, "p");
        return (MenuLoader) pickDishPresenter;
    }
}
