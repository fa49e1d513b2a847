/*
 * Returns the view currently stored in the given ApproverModule, so all consumers share that
 * object. A module holding a null view makes get throw a NullPointerException.
 */
package com.lorrara.oyster.treat.approver;

public final class ApproverModule_ProvideViewFactory implements dagger.internal.Factory<ApproverView> {
    private final ApproverModule module;

    private ApproverModule_ProvideViewFactory(ApproverModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final ApproverView get() {
        return (ApproverView) dagger.internal.Preconditions.checkNotNull(module.view, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ApproverView> create(ApproverModule module) {
        return new ApproverModule_ProvideViewFactory(module);
    }
}
