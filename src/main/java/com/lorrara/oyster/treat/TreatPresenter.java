/*
 * Abstract presenter bound to a DataView of Treat. Subclasses must implement submitAction, which
 * takes an action tag, a message and a LoadType and returns a PublishSubject of Void.
 */
package com.lorrara.oyster.treat;

import kotlin.Metadata;
import com.lorrara.oyster.base.BasePresenter;
import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.base.LoadType;
import com.lorrara.oyster.treat.model.Treat;

@Metadata
public abstract class TreatPresenter extends BasePresenter<DataView<Treat>> {
    public TreatPresenter(DataView<Treat> mvpView) {
        super(mvpView);
    }

    public abstract rx.subjects.PublishSubject<Void> submitAction(int actionTag, String message, LoadType what);

}
