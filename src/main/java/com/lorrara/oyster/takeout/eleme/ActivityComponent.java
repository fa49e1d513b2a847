package com.lorrara.oyster.takeout.eleme;

import com.lorrara.oyster.base.BasePresenter;

/**
 * The presenter type ConfirmActualAttendeeActivity holds: the attendee screen's actions on top of
 * the flow actions the workflow calls.
 */
public abstract class ActivityComponent extends BasePresenter<ConfirmActualAttendeeView> implements ElemeViewActions {
    public ActivityComponent(ConfirmActualAttendeeView view) {
        super(view);
    }

    public abstract void setActualAttendee(int attendee);

    public abstract void confirmAttendee();

    public abstract void loadOrder();

    public abstract void submitTakeOut();

    public abstract void resetFlow();

    public abstract void hideInvoiceDialog();
}
