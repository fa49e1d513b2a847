/*
 * Holds the activity for the take-out detail graph and supplies two static providers. One returns
 * its presenter argument unchanged as the abstract type; the other builds a new DishAdapter from
 * the Application on every call. Each method throws on a null argument through Kotlin's parameter
 * checks.
 */
package com.lorrara.oyster.takeout.detail;

import android.app.Application;

import com.lorrara.oyster.takeout.pickdish.DishAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TakeOutDetailModule {
    final TakeOutDetailActivity activity;

    public TakeOutDetailModule(TakeOutDetailActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public static TakeOutDetailPresenter providePresenter(TakeOutDetailPresenterImpl presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        return presenter;
    }

    public static DishAdapter providePickDishHelper(Application context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new DishAdapter(context);
    }
}
