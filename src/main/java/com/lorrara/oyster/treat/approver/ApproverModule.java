/*
 * Holds the view passed at construction, which the view factory reads. Its two static methods
 * expose ApproverPresenterImpl as ApproverPresenter and ApproverAdapter as an ItemAdapter of
 * Treat, both unchanged.
 */
package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

public class ApproverModule {
	
    ApproverView view;

	public ApproverModule(ApproverView view) {
        this.view = view;
    }

    public static ApproverPresenter asPresenter(ApproverPresenterImpl presenter) {
        return presenter;
    }

    public static ItemAdapter<?, Treat> asBaseAdapter(ApproverAdapter adapter) {
        return adapter;
    }
}
