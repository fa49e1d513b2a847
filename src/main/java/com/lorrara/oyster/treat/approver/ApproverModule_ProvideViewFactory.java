package com.lorrara.oyster.treat.approver;

/**
 * Returns module.view on every call. This is the view passed to the ApproverModule constructor.
 */
public final class ApproverModule_ProvideViewFactory implements b.a.b_2<ApproverView> {
    private final ApproverModule module;

    private ApproverModule_ProvideViewFactory(ApproverModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final ApproverView a() {
        return (ApproverView) b.a.d_2.a(module.view, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b.a.b_2<ApproverView> create(ApproverModule module) {
        return new ApproverModule_ProvideViewFactory(module);
    }
}
