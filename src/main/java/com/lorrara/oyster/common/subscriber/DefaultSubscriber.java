package com.lorrara.oyster.common.subscriber;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.Observer;

/**
 * Observer whose subclasses override onItem only; completion and errors end in empty final
 * methods.
 */
public class DefaultSubscriber
        implements Observer<Object>
{
    public void onItem(TextViewTextChangeEvent item)
    {
    }

    @Override
    public final void onCompleted()
    {
    }

    // Errors are deliberately ignored.
    @Override
    public final void onError(Throwable throwable)
    {
    }

    @Override
    public void onNext(Object value)
    {
        // Any item that is not TextViewTextChangeEvent throws ClassCastException out of onNext.
        onItem((TextViewTextChangeEvent) value);
    }
}
