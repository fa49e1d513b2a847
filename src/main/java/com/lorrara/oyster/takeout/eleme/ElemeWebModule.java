/*
 * Holds the screen's view for ElemeViewFactory, and offers static methods that upcast the
 * presenter and the flow controller to the types the graph binds.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ElemeWebModule {
    /**
     * Package-visible so that ElemeViewFactory can read it directly.
     */
    final ElemeMvpView view;

    public ElemeWebModule(ElemeMvpView mvpView) {
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.view = mvpView;
    }

    public static ElemePresenterBase providePresenter(ElemePresenter p) {
        Intrinsics.checkParameterIsNotNull(p, "p");
        return (ElemePresenterBase) p;
    }

    public static ElemeWorkflow provideWorkflow(ElemeFlowController workflow) {
        Intrinsics.checkParameterIsNotNull(workflow, "workflow");
        return (ElemeWorkflow) workflow;
    }
}
