/*
 * Holds the two per-screen inputs the factories read, a view and a flag. Two static methods each
 * return their argument unchanged, typed as a supertype.
 */
package com.lorrara.oyster.treat.detail;

import com.lorrara.oyster.base.ItemAdapter;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class TreatDetailModule {

    /**
     * Read by ProvideFlagFactory and handed to the presenter through setApproverMode.
     */
    final boolean flag;

    final TreatDetailMvpView mvpView;

    /**
     * The view must not be null; the flag may take either value.
     */
    public TreatDetailModule(TreatDetailMvpView treatDetailMvpView, boolean flag) {
        Intrinsics.checkParameterIsNotNull(treatDetailMvpView, "treatDetailMvpView");
        this.mvpView = treatDetailMvpView;
        this.flag = flag;
    }

    public static TreatDetailPresenter providePresenter(TreatDetailPresenterImpl presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        return presenter;
    }

    public static ItemAdapter<?, ?> provideBaseAdapter(TreatDetailAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        return adapter;
    }
}
