/*
 * Holds the non-null view that EditInfoViewFactory hands to the edit-info graph.
 */
package com.lorrara.oyster.person;

import kotlin.jvm.internal.Intrinsics;

public final class EditInfoModule {

    final EditInfoView view;

    public EditInfoModule(EditInfoView mvpView) {
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.view = mvpView;
    }
}
