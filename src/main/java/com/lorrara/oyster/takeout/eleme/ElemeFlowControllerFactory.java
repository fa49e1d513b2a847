/*
 * Stateless singleton factory whose get() creates a new ElemeFlowController, which registers
 * itself as the current workflow.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.internal.Factory;

public enum ElemeFlowControllerFactory implements Factory<ElemeFlowController> {
    INSTANCE;

    public static Factory<ElemeFlowController> create() {
        return INSTANCE;
    }

    @Override
    public ElemeFlowController get() {
        return new ElemeFlowController();
    }
}
