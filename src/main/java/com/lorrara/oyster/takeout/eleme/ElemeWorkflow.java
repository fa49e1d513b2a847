/*
 * Contract for the shared state of the ordering flow. Presenters register through push and pop,
 * and the workflow keeps the treat, merchant, address and order that presenters set, along with
 * navigation calls. WorkflowHolder keeps one reference in a static field.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;

@Metadata
public interface ElemeWorkflow {
    /**
     * Interface fields are implicitly static final, so this constant points at the single holder
     * instance.
     */
    ElemeWorkflow.WorkflowHolder holder = ElemeWorkflow.WorkflowHolder.INSTANCE;

    void pushPresenter(ElemeViewActions presenter);

    void popPresenter();

    void returnToWeb();

    void clearFlow();

    void onRefresh();

    void setTakeOutData(Treat treat, TakeOutMerchant takeOut, RegularAddress address);

    Treat getTreat();

    TakeOutMerchant getTakeOut();

    RegularAddress getPayment();

    TakeoutOrder getOrder();

    void setOrder(TakeoutOrder order);

    @Metadata
    public static final class WorkflowHolder {
        /**
         * Null until setWorkflow is called; this one static slot is shared by every caller.
         */
        private static ElemeWorkflow workflow;
        static final ElemeWorkflow.WorkflowHolder INSTANCE;

        public static ElemeWorkflow getWorkflow() {
            return workflow;
        }

        public static void setWorkflow(ElemeWorkflow workflow) {
            WorkflowHolder.workflow = workflow;
        }

        private WorkflowHolder() {
        }

        static {
            ElemeWorkflow.WorkflowHolder instance = new ElemeWorkflow.WorkflowHolder();
            INSTANCE = instance;
        }
    }
}
