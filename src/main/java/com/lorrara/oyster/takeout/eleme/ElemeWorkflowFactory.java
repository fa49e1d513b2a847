/*
 * Factory that obtains an ElemeFlowController from its provider and exposes it as ElemeWorkflow
 * through ElemeWebModule.provideWorkflow. The component wraps it in DoubleCheck, so get runs once
 * per component.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ElemeWorkflowFactory implements Factory {
    /**
     * Stored but not read by get, since provideWorkflow is static.
     */
    private final ElemeWebModule module;
    private final Provider<ElemeFlowController> flowControllerProvider;

    private ElemeWorkflowFactory(ElemeWebModule module, Provider<ElemeFlowController> flowControllerProvider) {
        assert module != null;
        this.module = module;
        assert flowControllerProvider != null;
        this.flowControllerProvider = flowControllerProvider;
    }

    public static Factory<ElemeWorkflow> create(ElemeWebModule module, Provider<ElemeFlowController> flowControllerProvider) {
        return new ElemeWorkflowFactory(module, flowControllerProvider);
    }

    @Override
    public final Object get() {
        // A null from the module method becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(ElemeWebModule.provideWorkflow(this.flowControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
