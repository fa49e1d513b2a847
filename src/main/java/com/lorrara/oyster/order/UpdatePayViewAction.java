package com.lorrara.oyster.order;

import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Marks the pay view at the screen's selectedIndex checked and the others unchecked. The left
 * icon of each view stays.
 */
final class UpdatePayViewAction implements ButterKnife.Action<TextView> {
    private final OrderPayActivity activity;

    UpdatePayViewAction(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(TextView view, int index) {
        view.setCompoundDrawablesWithIntrinsicBounds(view.getCompoundDrawables()[0], null,
                index == activity.selectedIndex ? activity.checkedIcon : activity.uncheckedIcon, null);
    }
}
